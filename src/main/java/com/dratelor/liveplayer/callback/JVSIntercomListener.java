/*
 * Reports a status int and a data string for one call id.
 */
package com.dratelor.liveplayer.callback;

public interface JVSIntercomListener {
    public void intercomCallBack(int callId, int status, String jsonData);
}
