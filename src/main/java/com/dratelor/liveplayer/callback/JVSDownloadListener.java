package com.dratelor.liveplayer.callback;

/**
 * status is a raw int, not a JVCDownloadStatus value.
 */
public interface JVSDownloadListener {
    public void downloadCallBack(int downloadId, int status, String jsonData);
}
