package com.dratelor.liveplayer.model;

/**
 * Playback response; url is handed to PlayerBus.playBackByTime as p2pInfo.
 */
public class PlaybackUrlModel {
    private String url;

    public String getUrl() {
        return url;
    }
}
