/*
 * Replacement for LogUtil of the maker's utility library (com.dratelor.basictool), which no
 * registry serves: it writes to android.util.Log.
 */
package com.dratelor.basictool;

import android.util.Log;

public class LogUtil {

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
