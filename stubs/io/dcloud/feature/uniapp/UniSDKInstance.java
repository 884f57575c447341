/*
 * Stand-in for the uni-app host's SDK, which no registry serves: the host's page instance that a
 * module runs in, giving the app's context.
 */
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
