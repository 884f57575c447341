package com.dratelor.liveplayer.model;

/**
 * One channel of the CloudSee real-time response; url is handed to PlayerBus as p2pInfo.
 */
public class CloudSeeUrlModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
