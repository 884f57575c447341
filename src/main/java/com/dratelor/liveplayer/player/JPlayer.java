/*
 * Wraps the native Jni player calls around one stream described by stored p2p info, channel,
 * stream and an optional time range. connect, playBackByTime or cloudPlayBack opens the stream and
 * keeps the returned handle in playerid. The last two also draw it on the surface straight away,
 * while connect needs a separate show. Every control call (pause, resume, audio, snapshot,
 * recording, speed, seek and disconnect) passes that handle, so an opening call or setPlayerid
 * must come first. Download, query and picture methods work only from their arguments and return
 * the native result.
 */
package com.dratelor.liveplayer.player;

import android.view.SurfaceHolder;

import com.dratelor.basictool.LogUtil;
import com.dratelor.jvplayer.Jni;

public class JPlayer implements IPlayer {

	private static final String TAG = "JPlayer";

	/**
	 * Stays -1 until an opening call or setPlayerid assigns a handle, so control calls made before
	 * that pass -1 to the native layer.
	 */
	private int playerid = -1;

	/**
	 * Starts at -1 and changes only through setConnectStatus; nothing in this class reads it
	 * except the getter.
	 */
	private int connectStatus = -1;

	private int window_id;// 窗口id
	private String p2p_info;
	private int channel;
	private int stream;
	private String begin_time;
	private String end_time;

	private SurfaceHolder mSurfaceHolder;

	/**
	 * Leaves begin_time and end_time null, and playBackByTime would pass them on as is; set both
	 * before timed playback.
	 */
	public JPlayer(int window_id, String p2p_info, int channel, int stream,
			SurfaceHolder surfaceHolder) {
		this.window_id = window_id;
		this.p2p_info = p2p_info;
		this.channel = channel;
		this.stream = stream;
		this.mSurfaceHolder = surfaceHolder;
	}

	public JPlayer(int window_id, String p2p_info, int channel, int stream,
			String begin_time, String end_time, SurfaceHolder surfaceHolder) {
		this.window_id = window_id;
		this.p2p_info = p2p_info;
		this.channel = channel;
		this.stream = stream;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.mSurfaceHolder = surfaceHolder;
	}

	public int getWindow_id() {
		return window_id;
	}

	public void setWindow_id(int window_id) {
		this.window_id = window_id;
	}

	public String getP2p_info() {
		return p2p_info;
	}

	public void setP2p_info(String p2p_info) {
		this.p2p_info = p2p_info;
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	public int getStream() {
		return stream;
	}

	public void setStream(int stream) {
		this.stream = stream;
	}

	public SurfaceHolder getmSurfaceHolder() {
		return mSurfaceHolder;
	}

	public void setmSurfaceHolder(SurfaceHolder mSurfaceHolder) {
		this.mSurfaceHolder = mSurfaceHolder;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getPlayerid() {
		return playerid;
	}

	public void setPlayerid(int playerid) {
		this.playerid = playerid;
	}

	public int getConnectStatus() {
		return connectStatus;
	}

	public void setConnectStatus(int connectStatus) {
		this.connectStatus = connectStatus;
	}

	/**
	 * 链接
	 */
	@Override
	public void connect() {
		// Overwrites playerid without disconnecting any earlier handle; nothing is drawn until
		// show is called.
		playerid = Jni.javPlayerConnect(p2p_info, channel, stream);
	}

	/**
	 * 断开
	 */

	@Override
	public void disconnect() {
		// playerid is not cleared here, so it still holds the closed handle until an opening call
		// replaces it.
		Jni.javPlayerDisconnect(playerid);
	}

	/**
	 * 显示
	 */
	@Override
	public void show() {
		// Draws over the whole surface frame from 0,0; for example, a 1280x720 frame gives
		// 0,0,1280,720. A null mSurfaceHolder throws NullPointerException.
		Jni.javPlayerShow(playerid, mSurfaceHolder.getSurface(), 0, 0,
				mSurfaceHolder.getSurfaceFrame().width(), mSurfaceHolder
						.getSurfaceFrame().height());
	}

	/**
	 * 暂停
	 */
	@Override
	public void pause() {
		Jni.javPlayerPause(playerid);
	}

	/**
	 * 恢复
	 */
	@Override
	public void resume() {
		Jni.javPlayerLiveResume(playerid);
	}

	/**
	 * 声音
	 */
	@Override
	public void switchAudio(boolean on) {
		// Maps on=true to 1 and false to 0 for javPlayerMute; the two branches differ only in log
		// text.
		Jni.javPlayerMute(playerid, on ? 1 : 0);
		if (on) {
			LogUtil.v(TAG, "javPlayerMute-打开监听:playerId=" + playerid
					+ ";enable=" + on);
		} else {
			LogUtil.v(TAG, "javPlayerMute-关闭监听:playerId=" + playerid
					+ ";enable=" + on);
		}
	}

	/**
	 * 截屏
	 */
	@Override
	public void capture(String fullName) {
		// Passes the fixed format 1 alongside the caller's full path.
		Jni.javPlayerSnapshot(playerid, 1, fullName);
		LogUtil.v(TAG, "javPlayerSnapshot:player_id=" + playerid
				+ ";format=1" + ";fullName=" + fullName);
	}

	/**
	 * 开启录像
	 */
	@Override
	public void startRecord(String savePath) {
		// Sends format 0, the caller's path and the fixed name "video".
		Jni.javPlayerRecordStart(playerid, 0, savePath, "video");
		LogUtil.v(TAG, "javPlayerRecordStart:player_id=" + playerid
				+ ";format=0" + ";save_path=" + savePath);
	}

	/**
	 * 停止录像
	 */
	@Override
	public void stopRecord() {
		Jni.javPlayerRecordStop(playerid);
		LogUtil.v(TAG, "javPlayerRecordStop:playerId="
				+ playerid);
	}

	/**
	 * 按时间回放
	 */
	@Override
	public void playBackByTime() {
		// Opens timed playback from the stored range and draws it at once, so mSurfaceHolder must
		// already be set. The previous handle is replaced, not disconnected.
		playerid = Jni.javPlayerPlayRecord(p2p_info, channel, stream,
				begin_time, end_time);
		LogUtil.v(TAG, "javPlayerPlayRecord:playerId=" + playerid
				+ ";p2p_info=" + p2p_info + ";channel=" + channel
				+ ";stream_index=" + stream + ";begin_time=" + begin_time
				+ ";end_time=" + end_time);

		// Shows the handle just returned, whatever its value, since no check comes before the
		// draw.
		Jni.javPlayerShow(playerid, mSurfaceHolder.getSurface(), 0, 0,
				mSurfaceHolder.getSurfaceFrame().width(), mSurfaceHolder
						.getSurfaceFrame().height());
	}

	/**
	 * 云回放
	 */
	@Override
	public void cloudPlayBack() {
		// Opens the stream the same way as connect, sending no time range, but follows it with an
		// immediate show.
		playerid = Jni.javPlayerConnect(p2p_info, channel, stream);
		jvs.net.Utils.LogUtil.info("javPlayerPlayRecord:playerId=" + playerid
				+ ";p2p_info=" + p2p_info + ";channel=" + channel
				+ ";stream_index=" + stream);

		Jni.javPlayerShow(playerid, mSurfaceHolder.getSurface(), 0, 0,
				mSurfaceHolder.getSurfaceFrame().width(), mSurfaceHolder
						.getSurfaceFrame().height());
	}

	/**
	 * 设置回放速度
	 */
	@Override
	public void changePlaySpeed(int speed) {
		// speed is passed to the native layer unchanged.
		Jni.javPlayerSetSpeed(playerid, speed);
		LogUtil.v(TAG, "javPlayerSetSpeed:playerId=" + playerid
				+ ";speed=" + speed);
	}

	/**
	 * 根据时间设置回放进度
	 */
	@Override
	public void playAtTime(String time) {
		// Seeks by a time string through javPlayerSkip, whereas playLocalAtTime seeks by an int
		// through javPlayerFileSkip.
		Jni.javPlayerSkip(playerid, time);
		LogUtil.v(TAG, "javPlayerSkip:playerId="
				+ playerid + ";time=" + time);
	}

	/**
	 * 根据播放数值设置回放进度
	 */
	@Override
	public void playLocalAtTime(int time) {
		Jni.javPlayerFileSkip(playerid, time);
		LogUtil.v(TAG, "javPlayerFileSkip:playerId="
		        + playerid + ";time=" + time);
	}

	/**
	 * 开启下载
	 */
	@Override
	public int startDownloadPlaybackByTime(String p2pInfo, int channel,
			int streamIndex, String beginTime, String endTime, String savePath,
			String fileName) {

		// The channel parameter shadows the field, so the caller's value is used. The output name
		// gets a "playback_" prefix; for example, "cam1" becomes "playback_cam1". The returned id
		// is what stopDownloadPlayback takes.
		int downloadId = Jni.javPlayerDownloadTimeStart(p2pInfo, channel,
				streamIndex, beginTime, endTime, 0, savePath, "playback_"
						+ fileName);
		jvs.net.Utils.LogUtil.v(TAG, "startDownloadPlaybackByTime: p2p_info=" + p2pInfo
				+ ";channel=" + channel + ";stream_index=" + streamIndex
				+ ";begin_time=" + beginTime + ";end_time=" + endTime
				+ ";downloadId=" + downloadId);

		return downloadId;
	}

	@Override
	public int startDownloadPlaybackByFile(String p2pInfo, String savePath,
			String fileName, String beginTime, String endTime) {

		// The native argument order differs from this method's: fileName is the file to fetch,
		// savePath comes sixth, and the saved name is always "download".
		int downloadId = Jni.javPlayerDownloadFileStart(p2pInfo,
				fileName, beginTime, endTime, 0, savePath, "download");
		jvs.net.Utils.LogUtil.v(TAG, "startDownloadPlaybackByFile:p2p_info=" + p2pInfo
				+ ";fileName=" + fileName + ";begin_time=" + beginTime
				+ ";end_time=" + endTime + ";downloadId=" + downloadId);

		return downloadId;
	}

	@Override
	public void stopDownloadPlayback(int downloadId) {
		// Takes an id from a download start method, not playerid.
		Jni.javPlayerDownloadStop(downloadId);
		jvs.net.Utils.LogUtil.v(TAG, "javPlayerDownloadStop:playerId="
				+ downloadId);
	}

	/**
	 * 查询录像文件
	 */
	@Override
	public int queryRecords(String p2pInfo, int channel, int streamType,
			String beginTime, String endTime) {
		// channel here is the parameter, not the field; the result is returned but not stored in
		// playerid.
		int playerId = Jni.javPlayerQueryRecords(p2pInfo, channel, streamType,
				beginTime, endTime);
		jvs.net.Utils.LogUtil.v(TAG, "queryRecords:playUrl=" + p2pInfo + ";channelid="
				+ channel + ";streamIndex=" + streamType + ";beginTime="
				+ beginTime + ";endTime=" + endTime + ";playerId=" + playerId);
		return playerId;
	}

	/**
	 * 查询录像的日期
	 */
	@Override
	public int queryRecordDates(String p2pInfo, int channel, int streamId,
			String beginTime, String endTime) {
		// The result is only returned and playerid is left unchanged.
		int playerId = Jni.javPlayerQueryRecordDates(p2pInfo, channel, streamId,
				beginTime, endTime);
		jvs.net.Utils.LogUtil.v(TAG, "queryRecordDates:playUrl=" + p2pInfo + ";channelid="
				+ channel + ";streamid=" + streamId + ";beginTime=" + beginTime
				+ ";endTime=" + endTime + ";playerId=" + playerId);
		return playerId;
	}

	/**
	 * 下载图片
	 */
	@Override
	public int startDownloadPicture(String p2pInfo, String fileName,
			String savePath) {
		// Returns the native result unchanged; no player handle is involved.
		int result = Jni.javPlayerDownloadPictureStart(p2pInfo, fileName,
				savePath);
		jvs.net.Utils.LogUtil.v(TAG, "javPlayerDownloadPictureStart:info=" + p2pInfo
				+ ";file_name=" + fileName + ";download_file_path=" + savePath
				+ ";result=" + result);
		return result;
	}

}
