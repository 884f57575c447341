package com.dratelor.liveplayer;

public final class R {
    private R() {}

    public static final class string {
        private string() {}

        public static int app_name = 0x7f0f0090;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 0x7f120000;
        public static int data_extraction_rules = 0x7f120001;
    }
}
