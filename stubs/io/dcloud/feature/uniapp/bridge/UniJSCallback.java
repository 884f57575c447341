/*
 * Stand-in for the uni-app host's SDK, which no registry serves: a JS function handed to a module.
 */
package io.dcloud.feature.uniapp.bridge;

public interface UniJSCallback {
    /**
     * Calls the JS function and keeps it for later calls.
     */
    void invokeAndKeepAlive(Object data);
}
