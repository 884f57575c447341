package com.dratelor.liveplayer.callback;

/**
 * Progress comes both as an int and as a string for one stream.
 */
public interface JVSDownloadListener {
    public void downloadCallBack(int streamId, int progress, String progressStr);
}
