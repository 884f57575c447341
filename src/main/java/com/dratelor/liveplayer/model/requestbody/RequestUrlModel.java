package com.dratelor.liveplayer.model.requestbody;

/**
 * One device channel in a real-time URL request; videoWidth 0 leaves the width to the server.
 */
public class RequestUrlModel {
    private String deviceSn;
    private int channelId;
    private int videoWidth;

    public RequestUrlModel(String deviceSn, int channelId, int videoWidth) {
        this.deviceSn = deviceSn;
        this.channelId = channelId;
        this.videoWidth = videoWidth;
    }
}
