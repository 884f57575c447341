package com.dratelor.liveplayer;

import android.app.Activity;
import android.view.SurfaceHolder;

/**
 * Player operations keyed by an int stream id, so several streams can be driven through one bus.
 */
public interface IPlayerBus {

    public void initPlayerSDK(String _logUrl,int _isDebug);

    /**
     * The streamId given here is the key that pause, resume, disconnect, audio, capture and record
     * calls must pass later.
     */
    public void connect(Activity mActivity,int streamId,String deviceId,int channel,int isSub,SurfaceHolder surfaceHolder);

    public void pause(int streamId);

    public void resume(int streamId);

    public void disconnect(int streamId);

    //---------------------- public void operation ----------------------
    public void switchAudio(int streamId,boolean on);

    public void changePlaySpeed(int streamID,int speed);

    public void capture(int streamID, String fullPath);

    public void startRecord(int streamID, String fullPath);

    public void stopRecord(int streamID);

    /**
     * Returns an int, unlike stopCall, which only takes the stream id.
     */
    public int startCall(String deviceId,int streamID);

    public void stopCall(int streamID);


    //---------------------- public void cloud playback operation ----------------------
    public void cloudPlayBack(int streamId,String deviceId,int channel,int isSub,SurfaceHolder surfaceHolder);

    /**
     * Download starters return an int and take no stream id, while stopDownloadPlayback takes one.
     */
    public int startDownloadPlaybackByFile(String deviceId,String fileId,String fileName,String startTime,String endTime);

    public int startDownloadPlaybackByTime(String deviceId,int channel,int enctype,String storageDate,String addr,String savePath,String fileName);

    public void stopDownloadPlayback(int streamID);

    /**
     * Takes the same streamId, surface and Activity roles as connect, but plays the records from
     * startTime to endTime.
     */
    public void playBackByTime(Activity activity, int streamID, String deviceId, int channel, int streamType, String startTime, String endTime, SurfaceHolder surfaceHolder);

    public void playAtTime(int langIndex, String speakTime);

    public int queryRecords(String deviceId,int channel, int type, String date, String token);

    public int queryRecordDates(String deviceId,int channel, int type, String date, String token);//查询录像时间列表

    public void playLocalAtTime(int langIndex, int type);

    public int startDownloadPicture(String addr,String picIp,String picPath);

}
