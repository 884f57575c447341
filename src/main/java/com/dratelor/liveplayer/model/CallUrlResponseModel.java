package com.dratelor.liveplayer.model;

/**
 * Voice call response; url is handed to PlayerBus.startCall as p2pInfo.
 */
public class CallUrlResponseModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
