/*
 * Keeps a single bus that starts the native player library, holds one player per window id and
 * passes native events back to listeners. connect, playBackByTime and cloudPlayBack build a
 * JPlayer, start it and store it under its window id. The per-window commands look that player up
 * and do nothing when it is missing. Intercom, download and record-query calls go straight to Jni
 * and return the native id. initPlayerSDK hands this bus to javPlayerInit, and native events
 * arrive in OnJavEvent, which routes each one either to a global listener or, by player id, to the
 * stored player.
 */
package com.dratelor.liveplayer.player;

import android.app.Activity;
import android.util.Log;
import android.view.SurfaceHolder;

import com.dratelor.basictool.LogUtil;
import com.dratelor.basictool.RomUtils;
import com.dratelor.jvplayer.Jni;
import com.dratelor.liveplayer.IPlayerBus;
import com.dratelor.liveplayer.callback.JVSDownloadListener;
import com.dratelor.liveplayer.callback.JVSIntercomListener;
import com.dratelor.liveplayer.callback.JVSLivePlayerListener;
import com.dratelor.liveplayer.callback.JVSPlaybackListener;
import com.dratelor.liveplayer.callback.JVSRecordListener;
import com.dratelor.liveplayer.enums.LiveVideoStatus;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton. All windows share the listeners and the stored activity, so a setter call affects
 * every player.
 */
public class PlayerBus implements IPlayerBus {
    private static final String TAG = "PlayerBus";

    /**
     * One listener of each kind for the whole bus. A setter replaces the previous one, and a null
     * listener turns that kind of event off, because OnJavEvent checks each listener for null
     * before calling it.
     */
    private JVSLivePlayerListener liveListener;
    private JVSIntercomListener intercomListener;
    private JVSDownloadListener downloadListener;


    public JVSLivePlayerListener getLiveListener() {
        return liveListener;
    }

    public void setLiveListener(JVSLivePlayerListener liveListener) {
        this.liveListener = liveListener;
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Only read in OnJavEvent, to run mplayer.show() on the UI thread. connect and playBackByTime
     * overwrite it, so the last activity passed in serves every window.
     */
    private Activity mActivity;
    private JVSPlaybackListener playbackListener;
    private JVSRecordListener recordListener;
    /**
     * Keyed by window id. Native events carry a player id instead, so getJPlayerByPlayerId scans
     * the values to find the match on the native thread while the UI thread adds and removes.
     */
    private ConcurrentHashMap<Integer, IPlayer> mPlayerHashMap = new ConcurrentHashMap<>();
    private static PlayerBus instance = null;

    //  构造函数  默认为私有
    private PlayerBus() {

    }

    /**
     * Creates the instance on first use and returns that same object on later calls.
     */
    public static PlayerBus getInstance() {
        if (instance == null) {
            instance = new PlayerBus();
        }
        return instance;
    }


    public JVSIntercomListener getIntercomListener() {
        return intercomListener;
    }

    public void setIntercomListener(JVSIntercomListener intercomListener) {
        this.intercomListener = intercomListener;
    }


    public JVSDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(JVSDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public JVSPlaybackListener getPlaybackListener() {
        return playbackListener;
    }

    public void setPlaybackListener(JVSPlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    public JVSRecordListener getRecordListener() {
        return recordListener;
    }

    public void setRecordListener(JVSRecordListener recordListener) {
        this.recordListener = recordListener;
    }

    @Override
    public void initPlayerSDK(String logPath, int logLevel) {
        LogUtil.v(TAG, "initPlayerSDK:1111");
        Jni.javPlayerLogConfig(logPath, logLevel);
        LogUtil.v(TAG, "javPlayerLogConfig:log_path=" + logPath + ";log_level=" + logLevel);
        int initRes = Jni.javPlayerInit(this);
        LogUtil.v(TAG, "javPlayerInit:initRes=" + initRes);
        String soVersion = Jni.javPlayerGetVersionDetail();
        Log.e(TAG, "javPlayerGetVersionDetail:soVersion=" + soVersion);
        String paramAllowConnectingThroughSn = "{\"allow_connecting_through_sn\":true}";//允许sn连接
        int allowConnectingThroughSnRes = Jni.javPlayerConfig(paramAllowConnectingThroughSn);
        LogUtil.v(TAG, "javPlayerInit:allowConnectingThroughSnRes=" + allowConnectingThroughSnRes);
        String paramFpsControlMode = "{\"fps_control_mode\":4}";//帧率控制模式
        int fpsControlModeRes = Jni.javPlayerConfig(paramFpsControlMode);
        LogUtil.v(TAG, "javPlayerInit:fpsControlModeRes=" + fpsControlModeRes);

        //按机型设置agc数值
        boolean isVivo = RomUtils.isVivo();
        boolean isOnePlus = RomUtils.isOnePlus();
        boolean isMiui = RomUtils.isMiui();
        boolean isSamsung = RomUtils.isSamsung();
        // vivo or OnePlus gives 2 and Samsung gives 18. Every other device, including MIUI (only
        // logged), gives 10. On a Samsung device the config sent is a JSON object with agc_type 4
        // and agc_value 18.
        int agcValue = 0;
        if (isVivo || isOnePlus) {
            agcValue = 2;
        } else if (isSamsung) {
            agcValue = 18;
        } else {
            agcValue = 10;
        }
        LogUtil.v(TAG, "javPlayerConfig-agc_value:" + "startCall-----enter;isVivo=" + isVivo + ";isOnePlus=" + isOnePlus + ";isMiui=" + isMiui + ";isSamsung=" + isSamsung + ";agcValue=" + agcValue);
        JSONObject paramAgc = new JSONObject();
        try {
            paramAgc.put("agc_type", 4);
            paramAgc.put("agc_value", agcValue);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        int agcRes = Jni.javPlayerConfig(paramAgc.toString());
        LogUtil.v(TAG, "javPlayerInit-agc_type=4,result=" + agcRes);

    }

    @Override
    public void connect(Activity activity, int windowId, String p2pInfo, int channelId, int streamId, SurfaceHolder holder) {
        // The activity is stored before the player starts, because the first-frame event needs it
        // to post show() to the UI thread.
        setmActivity(activity);
        JPlayer player = new JPlayer(windowId, p2pInfo, channelId, streamId, holder);

        player.connect();
        // The player is started before it is put in the map. Until then getJPlayerByPlayerId
        // cannot find it, so an event for it that arrives earlier is dropped. The put also
        // replaces any player already under this window id.
        mPlayerHashMap.put(windowId, player);
    }

    @Override
    public void disconnect(int windowId) {
        // Does nothing for an unknown window id. The player is disconnected first and only then
        // removed from the map.
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).disconnect();
            mPlayerHashMap.remove(windowId);
        }
    }

    @Override
    public void pause(int windowId) {
        // Like the other per-window commands below, this skips the call when no player is stored
        // under windowId.
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).pause();
        }
    }

    @Override
    public void resume(int windowId) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).resume();
        }
    }

    @Override
    public void switchAudio(int windowId, boolean isOpen) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).switchAudio(isOpen);
        }
    }

    @Override
    public void capture(int windowId, String fullPath) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).capture(fullPath);
        }
    }

    @Override
    public void startRecord(int windowId, String recordPath) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).startRecord(recordPath);
        }
    }

    @Override
    public void stopRecord(int windowId) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).stopRecord();
        }
    }

    @Override
    public int startCall(String p2pInfo, int channel) {
        // Intercom is not tied to a window. The returned callId is what stopCall expects. Intercom
        // events reach intercomListener with the native player_id unchanged.
        int callId = Jni.javPlayerIntercomStart(p2pInfo, channel);
        LogUtil.v(TAG, "Call----start------" + "javPlayerIntercomStart-打开对讲:" + "callId=" + callId + ";channel=" + channel);
        return callId;
    }

    @Override
    public void stopCall(int callId) {
        Jni.javPlayerIntercomStop(callId);
        LogUtil.e(TAG, "Call----stop------" + "javPlayerIntercomStop-关闭对讲:" + "callId=" + callId);
    }

    @Override
    public void playBackByTime(Activity activity, int windowId, String p2pInfo, int channelId, int streamId, String startTime, String endTime, SurfaceHolder holder) {
        setmActivity(activity);
        // Uses the constructor that also takes the time range, and then starts time-based playback
        // instead of a live connect.
        JPlayer jPlayer = new JPlayer(windowId, p2pInfo, channelId, streamId, startTime, endTime, holder);
        jPlayer.playBackByTime();
        mPlayerHashMap.put(windowId, jPlayer);
    }

    @Override
    public void cloudPlayBack(int windowId, String p2pInfo, int channelId, int streamId, SurfaceHolder holder) {
        // Unlike connect and playBackByTime, this does not store an activity. Its first-frame
        // event uses whichever activity an earlier call stored.
        JPlayer cplayer = new JPlayer(windowId, p2pInfo, channelId, streamId, holder);
        cplayer.cloudPlayBack();
        mPlayerHashMap.put(windowId, cplayer);
    }

    @Override
    public void changePlaySpeed(int windowId, int speed) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).changePlaySpeed(speed);
        }
    }

    @Override
    public void playAtTime(int windowId, String time) {
        // Seeks by a time string. playLocalAtTime below seeks by an integer position instead.
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).playAtTime(time);
        }
    }

    @Override
    public void playLocalAtTime(int windowId, int pos) {
        if (mPlayerHashMap.get(windowId) != null) {
            mPlayerHashMap.get(windowId).playLocalAtTime(pos);
        }
    }

    @Override
    public int startDownloadPlaybackByTime(String p2pInfo, int channelId, int streamId, String beginTime, String endTime, String downloadFilePath, String fileName) {
        // The file name gets the prefix "playback_", so "cam1" is sent as "playback_cam1". The
        // speed argument is always 0 here.
        int downloadId = Jni.javPlayerDownloadTimeStart(p2pInfo, channelId, streamId, beginTime, endTime, 0, downloadFilePath, "playback_" + fileName);
        LogUtil.v(TAG, "startDownloadPlaybackByTime: p2p_info=" + p2pInfo + ";channel=" + channelId + ";stream_index=" + streamId + ";begin_time=" + beginTime + ";end_time=" + endTime + ";downloadId=" + downloadId);
        return downloadId;
    }

    @Override
    public int startDownloadPlaybackByFile(String p2pInfo, String downloadFilePath, String fileName, String startTime, String endTime) {
        // fileName is passed second, as the remote file to fetch. In the last argument, where the
        // time-based download passes the saved name, this call passes the fixed string "download".
        // The speed argument is 0 here as well.
        int downloadId = Jni.javPlayerDownloadFileStart(p2pInfo, fileName, startTime, endTime, 0, downloadFilePath, "download");
        LogUtil.v(TAG, "startDownloadPlaybackByFile:p2p_info=" + p2pInfo + ";fileName=" + fileName + ";begin_time=" + startTime + ";end_time=" + endTime + ";downloadId=" + downloadId);
        return downloadId;
    }

    @Override
    public void stopDownloadPlayback(int downloadId) {
        // Takes the id returned by either download start method. The log labels it playerId.
        Jni.javPlayerDownloadStop(downloadId);
        LogUtil.v(TAG, "javPlayerDownloadStop:playerId=" + downloadId);
    }

    @Override
    public int queryRecords(String p2pInfo, int channelId, int streamId, String startTime, String endTime) {
        // The return value is only the native id. The record list comes later through OnJavEvent,
        // which hands event type 9 to playbackListener.onQueryPlaybackList.
        int res = Jni.javPlayerQueryRecords(p2pInfo, channelId, streamId, startTime, endTime);
        LogUtil.v(TAG, "queryRecords:playUrl=" + p2pInfo + ";channelid=" + channelId + ";streamIndex=" + streamId + ";beginTime=" + startTime + ";endTime=" + endTime + ";playerId=" + res);
        return res;
    }

    @Override
    public int queryRecordDates(String p2pInfo, int channelId, int streamId, String startTime, String endTime) {
        // The dates come back later as event type 8, delivered to
        // playbackListener.onQueryPlaybackDate.
        int res = Jni.javPlayerQueryRecordDates(p2pInfo, channelId, streamId, startTime, endTime);
        LogUtil.v(TAG, "queryRecordDates:playUrl=" + p2pInfo + ";channelid=" + channelId + ";streamid=" + streamId + ";beginTime=" + startTime + ";endTime=" + endTime + ";playerId=" + res);
        return res;
    }

    /**
     * @param p2pInfo              p2p 信息
     * @param fileName             文件名
     * @param downloadFilePath     文件存储路径
     */
    @Override
    public int startDownloadPicture(String p2pInfo, String fileName, String downloadFilePath) {
        // The native result is returned unchanged and is only logged here.
        int res = Jni.javPlayerDownloadPictureStart(p2pInfo, fileName, downloadFilePath);
        LogUtil.v(TAG, "javPlayerDownloadPictureStart:info=" + p2pInfo + ";file_name=" + fileName + ";download_file_path="  + downloadFilePath + ";result=" + res);

        return res;
    }


    /**
     * Finds a player by scanning the map values, since the map is keyed by window id. The scan
     * returns the first match, or null when none matches. The cast works because this class only
     * stores JPlayer. ConcurrentHashMap iteration does not throw when another thread adds or
     * removes during the scan.
     */
    private JPlayer getJPlayerByPlayerId(int id) {
        for (IPlayer player : mPlayerHashMap.values()) {
            JPlayer mplayer = (JPlayer) player;
            if (mplayer.getPlayerid() == id) {
                return mplayer;
            }
        }
        return null;
    }

    /**
     * Throws NullPointerException when no player matches. Callers must first confirm that the
     * player exists, as OnJavEvent does.
     */
    private int getWindowIdByPlayerId(int playerId) {
        JPlayer player = getJPlayerByPlayerId(playerId);
        return player.getWindow_id();
    }

    /**
     * Package-private entry point for native events. Types 4, 5, 8 and 9 go to the global
     * listeners with player_id and json_data unchanged. Other types are dropped unless a stored
     * player matches player_id. For those, listeners receive the window id instead. Example: type
     * 0, state 7 for player 42 stored under window 3 sets VideoConnected, then calls
     * LivePlayerCallBack(3, 7, json_data).
     */
    void OnJavEvent(int player_id, int event_type, int event_state, String json_data) {
        /**
         * 注意：这个回调不是在ui线程中的，如果需要更新ui，需要切换到ui线程
         */
        try {
            LogUtil.v(TAG, "OnEvent-player_id=" + player_id + ";event_type=" + event_type + ";event_state=" + event_state + ";json_data=" + json_data);
            // These global events are handled before any player lookup. This lets intercom,
            // download and query results through even when no window is open.
            if (event_type == 4) {//对讲事件
                if (intercomListener != null) {
                    intercomListener.intercomCallBack(player_id, event_state, json_data);
                }
                return;
            } else if (event_type == 5) {//下载事件
                if (downloadListener != null) {
                    downloadListener.downloadCallBack(player_id, event_state, json_data);
                }
                return;
            } else if (event_type == 9) {//回放列表返回
                if (playbackListener != null) {
                    playbackListener.onQueryPlaybackList(json_data);
                }
                return;
            } else if (event_type == 8) {//回放日期列表返回
                if (playbackListener != null) {
                    playbackListener.onQueryPlaybackDate(json_data);
                }
                return;
            } else {
                JPlayer mplayer = getJPlayerByPlayerId(player_id);
                {
                    if (mplayer != null) {
                        // Scans the map a second time for the same player and takes its window id.
                        // Listener callbacks for types 0 to 3 report this id rather than
                        // player_id.
                        final int window_id = getWindowIdByPlayerId(player_id);
                        switch (event_type) {
                            case 0:
                                switch (event_state) {
                                    // The connection state becomes the ordinal of a
                                    // LiveVideoStatus value, set on the player before the live
                                    // listener is told.
                                    case 1:
                                        // 连接中
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoConnecting.ordinal());
                                        break;
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 6:
                                    case 8:
                                        // 连接错误
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoFailed.ordinal());
                                        break;
                                    case 5:
                                        // 连接超时
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoFailed.ordinal());
                                        break;
                                    case 7:
                                        // 连接成功，准备接收音视频数据
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoConnected.ordinal());
                                        break;
                                    case 9:
                                        // 收到第一帧视频数据，准备播放,在这里绘制面板ui
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoPlaying.ordinal());
                                        // If no activity was stored, this line throws. The outer
                                        // catch swallows the exception, so liveListener is not
                                        // told about this event, although the status is already
                                        // VideoPlaying.
                                        mActivity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mplayer.show();
                                            }
                                        });

                                        // 连接断开
                                    case 10:
                                        // Case 9 falls through to here and stops, so it does
                                        // nothing beyond setting the status and posting show().
                                        // States 10 to 14 leave the status unchanged.
                                        break;
                                    case 11:
                                        // 开始接收数据，但未收到视频数据
                                        break;
                                    case 12:
                                        // 开始重连,
                                        break;
                                    case 13:
                                        // 重连成功，重连后收到数据
                                        break;
                                    case 14:
                                        // 重连失败，重连后仍未收到数据
                                        break;
                                    default:
                                        // Any state not listed above counts as a failure.
                                        mplayer.setConnectStatus(LiveVideoStatus.VideoFailed.ordinal());
                                        break;
                                }
                                // Runs for every type 0 state, listed or not, after the status
                                // update, so the listener can read the new status.
                                if (getLiveListener() != null) {
                                    liveListener.LivePlayerCallBack(window_id, event_state, json_data);
                                }
                                break;
                            case 1:
                                //  播放进度事件
                                if (getPlaybackListener() != null) {
                                    // Progress for time-based playback, reported with the window
                                    // id.
                                    playbackListener.onPlayBackTimePos(window_id, json_data);
                                }
                                break;
                            case 2:
                                //更新录像播放拖动条
                                if (getPlaybackListener() != null) {
                                    // Progress for playback by file position, reported with the
                                    // window id.
                                    playbackListener.onPlayBackFilePos(window_id, json_data);
                                }
                                break;
                            case 3:
                                // Recording events carry event_state, unlike the two playback
                                // progress events.
                                if (getRecordListener() != null) {
                                    recordListener.recordingCallBack(window_id, event_state, json_data);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Exceptions from listeners or lookups are printed and swallowed, so nothing is thrown
            // back to the caller of OnJavEvent.
            e.printStackTrace();
        }
    }
}
