package com.dratelor.liveplayer.model.requestbody;

/**
 * Request body for the voice call URL of one device channel.
 */
public class CallUrlRequestBody {
    private String deviceSn;
    private int channelId;

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }
}
