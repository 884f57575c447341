/*
 * Replacement for ApplicationKit of the maker's utility library (com.dratelor.basictool), which no
 * registry serves: it finds the running Application without an init call, through
 * android.app.ActivityThread.currentApplication().
 */
package com.dratelor.basictool;

import android.content.Context;

public class ApplicationKit {
    private static final ApplicationKit instance = new ApplicationKit();

    public static ApplicationKit getInstance() {
        return instance;
    }

    public Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
