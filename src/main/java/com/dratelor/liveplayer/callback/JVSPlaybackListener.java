package com.dratelor.liveplayer.callback;

/**
 * Dates, record lists and positions come as unparsed strings; positions come with the window id.
 */
public interface JVSPlaybackListener {
    public void onQueryPlaybackDate(String dates);
    public void onQueryPlaybackList(String list);
    public void onPlayBackFilePos(int windowId, String jsonData);
    public void onPlayBackTimePos(int windowId, String jsonData);
}
