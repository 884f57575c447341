package com.dratelor.liveplayer.model.requestbody;

/**
 * Request body for the playback URL of one device channel over a time range.
 */
public class PlaybackUrlRequestBody {
    private String deviceSn;
    private int channelId;
    private String startTime;
    private String endTime;

    public PlaybackUrlRequestBody(String deviceSn, int channelId, String startTime, String endTime) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
