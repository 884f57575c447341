package com.dratelor.liveplayer.model;

/**
 * One channel of the public-cloud real-time response; url is handed to PlayerBus as p2pInfo.
 */
public class PublicCloudPlayUrlResponseModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
