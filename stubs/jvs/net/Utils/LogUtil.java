/*
 * Replacement for the maker's network library (jvs.net), which no registry serves: its log
 * helper, writing to android.util.Log.
 */
package jvs.net.Utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "jvs.net";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }
}
