package com.dratelor.liveplayer.model.requestbody;

/**
 * Request body shared by the local and cloud record lists.
 */
public class PlaybackVideoRequestBody {
    private String deviceSn;
    private int channelId;
    private int streamType;
    private int queryType;
    private String startTime;
    private String endTime;

    public PlaybackVideoRequestBody(String deviceSn, int channelId, int streamType, int queryType, String startTime, String endTime) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.streamType = streamType;
        this.queryType = queryType;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
