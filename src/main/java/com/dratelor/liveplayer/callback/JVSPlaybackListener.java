package com.dratelor.liveplayer.callback;

/**
 * Dates and record lists come as unparsed strings; positions come as ints.
 */
public interface JVSPlaybackListener {
    public void onQueryPlaybackDate(String dates);
    public void onQueryPlaybackList(String list);
    public void onPlayBackFilePos(int Pos, String fdpa);
    public void onPlayBackTimePos(int PlayBackPos, String fdpa);
}
