/*
 * Holds one bitmap string, with a no-argument constructor and a plain getter and setter.
 */
package com.dratelor.liveplayer.model;

public class PlaybackVideoDateModel {
    private String bitmap;

    public PlaybackVideoDateModel() {
    }

    public String getBitmap() {
        return bitmap;
    }

    public void setBitmap(String bitmap) {
        this.bitmap = bitmap;
    }
}
