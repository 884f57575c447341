package com.dratelor.liveplayer.callback;

/**
 * status is a raw int, not a JVSIntercomStatus value.
 */
public interface JVSIntercomListener {
    public void intercomCallBack(int streamId, int status, String str);
}
