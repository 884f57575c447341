/*
 * Contract for the two player classes. A handle is opened by connect, playBackByTime or
 * cloudPlayBack, drawn by show, then driven by pause, resume, audio, snapshot, record, speed and
 * seek calls. Query and download methods take their own device and time arguments and return the
 * int the native layer gives back.
 */
package com.dratelor.liveplayer.player;

public interface IPlayer {
    void connect();
    void disconnect();
    void show();
    void pause();
    void resume();
    void capture(String fullName);
    void switchAudio(final boolean on);
    void startRecord(String fullName);
    void stopRecord();
    void playBackByTime();
    void cloudPlayBack();
    void changePlaySpeed(int speed);
    void playAtTime(String time);
    void playLocalAtTime(int time);
    int startDownloadPlaybackByTime(String p2pInfo, int channel, int streamIndex, String beginTime, String endTime, String savePath, String fileName);
    int startDownloadPlaybackByFile(String p2pInfo, String savePath, String fileName, String beginTime, String endTime);
    void stopDownloadPlayback(int downloadId);
    int queryRecords(String p2pInfo, int channel, int streamType, String beginTime, String endTime);
    int queryRecordDates(String p2pInfo, int channel, int streamType, String beginTime, String endTime);
    int startDownloadPicture(String p2pInfo, String fileName, String savePath);
}
