/*
 * Stand-in for the uni-app host's SDK, which no registry serves: the base of a native module; the
 * host sets mUniSDKInstance before it calls the module's methods.
 */
package io.dcloud.feature.uniapp.common;

import io.dcloud.feature.uniapp.UniSDKInstance;

public abstract class UniModule {
    public UniSDKInstance mUniSDKInstance;
}
