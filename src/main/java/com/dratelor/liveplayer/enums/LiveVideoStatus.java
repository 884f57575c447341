/*
 * Lists six video states, from normal through connecting, connected and playing to failed.
 */
package com.dratelor.liveplayer.enums;

public enum LiveVideoStatus {
    /**
     * 正常
     */
    VideoNormal,
    /**
     * 连接
     */
    VideoConnect,
    /**
     * 正在连接
     */
    VideoConnecting,
    /**
     * 已连接
     */
    VideoConnected,

    /**
     * 播放
     */
    VideoPlaying,

    /**
     * 错误
     */
    VideoFailed,

}
