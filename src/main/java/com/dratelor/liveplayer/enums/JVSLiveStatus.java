package com.dratelor.liveplayer.enums;

/**
 * Each value's ordinal follows declaration order, so inserting or reordering values shifts the
 * ordinals of all later ones.
 */
public enum JVSLiveStatus {

   /** 未连接*/
   JVS_NONE,
   /** 链接成功*/
   JVS_CONNECTED,
   /** 链接失败*/
   JVS_CONNECT_FAILED,
   /** 连接数量超限*/
   JVS_CONNECTION_LIMIT,
   /** 连接中断*/
   JVS_CONNECTION_BROKEN,
   /** 回放结束*/
   JVS_CONNECTION_PLAYBACK_OVER,
   /** 连接已断开*/
   JVS_CONNECTION_DISCONNECTED,
   /** 回放及视频加载中*/
   JVS_VIDEO_LOADING,
   /** 视频解码失败*/
   JVS_VIDEO_DECODE_FAILED,
   /** 解码成功*/
   JVS_VIDEO_DECODE_SUCCESS,
   /** 视频流中I帧信息有加密变化*/
   JVS_VIDEO_INFO_ENCRYPTION,
   /** 设备用户验证失败*/
   JVS_CONNECT_USER_VERIFY_FAILED,
   /** 云帐号使用P2P连接成功*/
   JVS_CONNECT_CLOUDSEE1_P2P_READY,
   /** 视频流中I帧信息有变化*/
   JVS_VIDEO_INFO_CLOUDSEE1_CHANGE,
   /** 连接信息*/
   JVS_CONNECTION_INFO,

   /**
    * Count marker with ordinal 15, one past JVS_CONNECTION_INFO; new states go above it.
    */
   JVS_MAX;
}
