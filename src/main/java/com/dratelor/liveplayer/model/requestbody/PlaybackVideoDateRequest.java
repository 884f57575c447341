package com.dratelor.liveplayer.model.requestbody;

/**
 * Request body shared by the local and cloud record masks; it has no time range.
 */
public class PlaybackVideoDateRequest {
    private String deviceSn;
    private int channelId;
    private int streamType;
    private int queryType;

    public PlaybackVideoDateRequest(String deviceSn, int channelId, int streamType, int queryType) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamType = streamType;
        this.queryType = queryType;
    }
}
