package com.dratelor.liveplayer;

import android.app.Activity;
import android.view.SurfaceHolder;

/**
 * Player operations keyed by an int window id, so several windows can be driven through one bus.
 */
public interface IPlayerBus {

    public void initPlayerSDK(String logPath,int logLevel);

    /**
     * The windowId given here is the key that pause, resume, disconnect, audio, capture and record
     * calls must pass later.
     */
    public void connect(Activity activity,int windowId,String p2pInfo,int channelId,int streamId,SurfaceHolder holder);

    public void pause(int windowId);

    public void resume(int windowId);

    public void disconnect(int windowId);

    //---------------------- public void operation ----------------------
    public void switchAudio(int windowId,boolean isOpen);

    public void changePlaySpeed(int windowId,int speed);

    public void capture(int windowId, String fullPath);

    public void startRecord(int windowId, String recordPath);

    public void stopRecord(int windowId);

    /**
     * Returns the call id that stopCall takes.
     */
    public int startCall(String p2pInfo,int channel);

    public void stopCall(int callId);


    //---------------------- public void cloud playback operation ----------------------
    public void cloudPlayBack(int windowId,String p2pInfo,int channelId,int streamId,SurfaceHolder holder);

    /**
     * Download starters take no window id and return the download id that stopDownloadPlayback
     * takes.
     */
    public int startDownloadPlaybackByFile(String p2pInfo,String downloadFilePath,String fileName,String startTime,String endTime);

    public int startDownloadPlaybackByTime(String p2pInfo,int channelId,int streamId,String beginTime,String endTime,String downloadFilePath,String fileName);

    public void stopDownloadPlayback(int downloadId);

    /**
     * Takes the same windowId, surface and Activity roles as connect, but plays the records from
     * startTime to endTime.
     */
    public void playBackByTime(Activity activity, int windowId, String p2pInfo, int channelId, int streamId, String startTime, String endTime, SurfaceHolder holder);

    public void playAtTime(int windowId, String time);

    public int queryRecords(String p2pInfo,int channelId, int streamId, String startTime, String endTime);

    public int queryRecordDates(String p2pInfo,int channelId, int streamId, String startTime, String endTime);//查询录像时间列表

    public void playLocalAtTime(int windowId, int pos);

    public int startDownloadPicture(String p2pInfo,String fileName,String downloadFilePath);

}
