package com.dratelor.liveplayer.callback;

/**
 * Reports recording status for one window together with the file name.
 */
public interface JVSRecordListener {
    public void recordingCallBack(int windowId, int status, String fileName);
}
