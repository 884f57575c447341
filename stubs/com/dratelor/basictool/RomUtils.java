/*
 * Replacement for RomUtils of the maker's utility library (com.dratelor.basictool), which no
 * registry serves: it tells the ROM from android.os.Build's manufacturer.
 */
package com.dratelor.basictool;

import android.os.Build;

public class RomUtils {

    public static boolean isVivo() {
        return isManufacturer("vivo");
    }

    public static boolean isOnePlus() {
        return isManufacturer("oneplus");
    }

    public static boolean isMiui() {
        return isManufacturer("xiaomi");
    }

    public static boolean isSamsung() {
        return isManufacturer("samsung");
    }

    private static boolean isManufacturer(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
