/*
 * Reports a status int and a data string for one window id.
 */
package com.dratelor.liveplayer.callback;

public interface JVSLivePlayerListener {
    public void LivePlayerCallBack(int windowId, int status, String jsonData);
}
