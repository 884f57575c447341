/*
 * Wraps the native Jni player calls for recorded playback. playBackByTime or cloudPlayBack opens a
 * stream from the stored p2p info, channel, stream and time range, and keeps the returned handle
 * in playerid. Every later control call (pause, resume, audio, snapshot, recording, show and
 * disconnect) passes that handle, so one of the opening calls must come first. Neither opening
 * call draws anything, so show must be called afterwards with the surface holder set. Download,
 * query and picture methods ignore the stored fields and handle, taking everything from their
 * arguments and returning the native result.
 */
package com.dratelor.liveplayer.player;

import android.view.SurfaceHolder;

import com.dratelor.jvplayer.Jni;

import jvs.net.Utils.LogUtil;

public class JPlayBack implements IPlayer {

	private static final String TAG = "PlayBack";

	/**
	 * Native player handle. It is 0 until setPlayerId, playBackByTime or cloudPlayBack assigns it.
	 */
	private int playerid;

	private int connectStatus = -1;

	private String p2p_info;
	private int channelid;
	private int streamid;
	private String begin_time;
	private String end_time;

	private SurfaceHolder mSurfaceHolder;

	public int getPlayerid() {
		return playerid;
	}

	public void setPlayerId(int playerid) {
		this.playerid = playerid;
	}

	public String getP2p_info() {
		return p2p_info;
	}

	public void setP2p_info(String p2p_info) {
		this.p2p_info = p2p_info;
	}

	public int getChannelid() {
		return channelid;
	}

	public void setChannelid(int channelid) {
		this.channelid = channelid;
	}

	public int getStreamid() {
		return streamid;
	}

	public void setStreamid(int streamid) {
		this.streamid = streamid;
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

	public SurfaceHolder getmSurfaceHolder() {
		return mSurfaceHolder;
	}

	public void setmSurfaceHolder(SurfaceHolder mSurfaceHolder) {
		this.mSurfaceHolder = mSurfaceHolder;
	}

	public JPlayBack() {

	}

	public JPlayBack(String p2p_info, int channelid, int streamid,
			SurfaceHolder mSurfaceHolder) {
		this.p2p_info = p2p_info;
		this.channelid = channelid;
		this.streamid = streamid;
		this.mSurfaceHolder = mSurfaceHolder;
	}

	public JPlayBack(String p2p_info, int channelid, int streamid,
			String begin_time, String end_time, SurfaceHolder mSurfaceHolder) {
		this.p2p_info = p2p_info;
		this.channelid = channelid;
		this.streamid = streamid;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.mSurfaceHolder = mSurfaceHolder;
	}

	public int getConnectStatus() {
		return connectStatus;
	}

	/**
	 * 按时间回放
	 */
	@Override
	public void playBackByTime() {
		// Replaces any previous handle without disconnecting it, so a later disconnect only
		// reaches this newest one. A null begin_time or end_time, as left by the shorter
		// constructors, is passed through as is.
		playerid = Jni.javPlayerPlayRecord(p2p_info, channelid, streamid,
				begin_time, end_time);
		LogUtil.info("javPlayerPlayRecord:playerId=" + playerid
				+ ";p2p_info=" + p2p_info + ";channel=" + channelid
				+ ";stream_index=" + streamid + ";begin_time=" + begin_time
				+ ";end_time=" + end_time);
	}
	
	/**
	 * 云回放
	 */
	@Override
	public void cloudPlayBack() {
		// Opens the stream with only the p2p info, channel and stream; the stored time range is
		// not sent.
		playerid = Jni.javPlayerConnect(p2p_info, channelid, streamid);
		LogUtil.info("javPlayerPlayRecord:playerId=" + playerid
				+ ";p2p_info=" + p2p_info + ";channel=" + channelid
				+ ";stream_index=" + streamid);
	}

	/**
	 * 断开链接
	 */
	@Override
	public void disconnect() {

		// playerid is not cleared here; it keeps the closed handle until an opening call
		// overwrites it.
		Jni.javPlayerDisconnect(playerid);
	}

	/**
	 * 显示
	 */
	@Override
	public void show() {
		// Draws over the whole surface, from origin 0,0 with the current frame's width and height;
		// for example, a 1080x720 frame gives 0,0,1080,720. mSurfaceHolder must be set, or this
		// throws NullPointerException.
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
		// true is sent as 1 and false as 0, and the value goes to javPlayerMute unchanged; the two
		// branches differ only in log text.
		Jni.javPlayerMute(playerid, on ? 1 : 0);
		if (on) {
			com.dratelor.basictool.LogUtil.v(TAG, "javPlayerMute-打开监听:playerId=" + playerid
					+ ";enable=" + on);
		} else {
			com.dratelor.basictool.LogUtil.v(TAG, "javPlayerMute-关闭监听:playerId=" + playerid
					+ ";enable=" + on);
		}
	}

	/**
	 * 截屏
	 */
	@Override
	public void capture(String fullName) {
		// Passes the fixed format 1 together with the caller's full path for the image.
		Jni.javPlayerSnapshot(playerid, 1, fullName);
		com.dratelor.basictool.LogUtil.v(TAG, "javPlayerSnapshot:player_id=" + playerid
				+ ";format=1" + ";fullName=" + fullName);
	}

	/**
	 * 开启录像
	 */
	@Override
	public void startRecord(String savePath) {
		// Sends format 0, the caller's path and the fixed name "video". The parameter is a save
		// path even though the interface calls it fullName.
		Jni.javPlayerRecordStart(playerid, 0, savePath, "video");
		com.dratelor.basictool.LogUtil.v(TAG, "javPlayerRecordStart:player_id=" + playerid
				+ ";format=0" + ";save_path=" + savePath);
	}

	/**
	 * 停止录像
	 */
	@Override
	public void stopRecord() {
		Jni.javPlayerRecordStop(playerid);
		com.dratelor.basictool.LogUtil.v(TAG, "javPlayerRecordStop:playerId="
				+ playerid);
	}

	/**
	 * 开启下载
	 */
	@Override
	public int startDownloadPlaybackByTime(String p2pInfo, int channel,
			int streamIndex, String beginTime, String endTime, String savePath,
			String fileName) {

		// Uses the arguments, not this object's fields or handle, and prefixes the output name;
		// for example, fileName "cam1" is saved as "playback_cam1" under savePath. The returned id
		// is what stopDownloadPlayback expects.
		int downloadId = Jni.javPlayerDownloadTimeStart(p2pInfo, channel,
				streamIndex, beginTime, endTime, 0, savePath, "playback_"
						+ fileName);
		LogUtil.v(TAG, "startDownloadPlaybackByTime: p2p_info=" + p2pInfo
				+ ";channel=" + channel + ";stream_index=" + streamIndex
				+ ";begin_time=" + beginTime + ";end_time=" + endTime
				+ ";downloadId=" + downloadId);

		return downloadId;
	}

	@Override
	public int startDownloadPlaybackByFile(String p2pInfo, String savePath,
			String fileName, String beginTime, String endTime) {

		// The native argument order differs from this method's: fileName goes second as the file
		// to fetch, savePath goes sixth, and the output name is always "download".
		int downloadId = Jni.javPlayerDownloadFileStart(p2pInfo,
				fileName, beginTime, endTime, 0, savePath, "download");
		LogUtil.v(TAG, "startDownloadPlaybackByFile:p2p_info=" + p2pInfo
				+ ";fileName=" + fileName + ";begin_time=" + beginTime
				+ ";end_time=" + endTime + ";downloadId=" + downloadId);

		return downloadId;
	}

	@Override
	public void stopDownloadPlayback(int downloadId) {
		// Expects an id returned by one of the download start methods, not playerid.
		Jni.javPlayerDownloadStop(downloadId);
		LogUtil.v(TAG, "javPlayerDownloadStop:playerId="
				+ downloadId);
	}

	/**
	 * 查询录像文件
	 */
	@Override
	public int queryRecords(String p2pInfo, int channel, int streamType,
			String beginTime, String endTime) {
		// The native result is returned to the caller and not stored in playerid, so the playback
		// handle is unaffected.
		int playerId = Jni.javPlayerQueryRecords(p2pInfo, channel, streamType,
				beginTime, endTime);
		LogUtil.v(TAG, "queryRecords:playUrl=" + p2pInfo + ";channelid="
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
		// As with queryRecords, the result is only returned, leaving playerid unchanged.
		int playerId = Jni.javPlayerQueryRecordDates(p2pInfo, channel, streamId,
				beginTime, endTime);
		LogUtil.v(TAG, "queryRecordDates:playUrl=" + p2pInfo + ";channelid="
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
		// Returns the native result directly; no handle or stored field is involved.
		int result = Jni.javPlayerDownloadPictureStart(p2pInfo, fileName,
		       savePath);
		LogUtil.v(TAG, "javPlayerDownloadPictureStart:info=" + p2pInfo
				+ ";file_name=" + fileName + ";download_file_path=" + savePath
				+ ";result=" + result);
		return result;
	}

	@Override
	public void changePlaySpeed(int speed) {

	}

	@Override
	public void connect() {

	}

	@Override
	public void playAtTime(String time) {

	}

	@Override
	public void playLocalAtTime(int time) {

	}

}
