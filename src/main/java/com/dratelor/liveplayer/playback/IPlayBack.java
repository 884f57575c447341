/*
 * Declares the playback-side operations on a player handle: pause and resume, snapshot, audio
 * toggle, local recording, timed or cloud playback, record and date queries, and downloads of
 * recordings and pictures. Unlike IPlayer, it has no connect, show, speed or seek methods.
 */
package com.dratelor.liveplayer.playback;

public interface IPlayBack {
    void disconnect();
    void pause();
    void resume();
    void capture(String fullName);
    void switchAudio(final boolean on);
    void startRecord(String fullName);
    void stopRecord();
    int startDownloadPlaybackByTime(String p2pInfo, int channel, int streamIndex, String beginTime, String endTime, String savePath, String fileName);
    int startDownloadPlaybackByFile(String p2pInfo, String savePath, String fileName, String beginTime, String endTime);
    void stopDownloadPlayback(int downloadId);
    void playBackByTime();
    void cloudPlayBack();
    int queryRecords(String p2pInfo, int channel, int streamType, String beginTime, String endTime);
    int queryRecordDates(String p2pInfo, int channel, int streamType, String beginTime, String endTime);
    int startDownloadPicture(String p2pInfo, String fileName, String savePath);
}
