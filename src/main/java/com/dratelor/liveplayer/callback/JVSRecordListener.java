package com.dratelor.liveplayer.callback;

/**
 * Reports recording status for one stream together with the file name.
 */
public interface JVSRecordListener {
    public void recordingCallBack(int streamId, int status, String fileName);
}
