/*
 * Lists download states in order; each constant's ordinal follows its position, starting from
 * JVS_Down_NONE at 0.
 */
package com.dratelor.liveplayer.enums;

/**
 * 下载状态
 */
public enum JVCDownloadStatus {

   /**
    * 未下载
    */
   JVS_Down_NONE,
   /**
    * 开启下载失败
    */
   JVS_Down_START_DOWNLOAD_FAILED,
   /**
    * 录像包创建成功
    */
   JVS_Down_CREATE_PACKAGE_OK,
   /**
    * 创建文件失败
    */
   JVS_Down_CREATE_PACKAGE_FAILED,
   /**
    * 录像包关闭成功
    */
   JVS_Down_CLOSE_PACKAGE_OK,
   /**
    * 写入文件失败
    */
   JVS_Down_WRITE_FAILED,
   /**
    * 剩余存储空间告警
    */
   JVS_Down_STORE_THE_WARNING,
   /**
    * 下载录像结束
    */
   JVS_Down_DOWNLOAD_OVER,
   /**
    * 下载日志返回当前播放录像的时间点
    */
   JVS_Down_PLAY_DOWNLOAD_POS,
   /**
    * 下载任务达到上限
    */
   JVS_Down_DOWNLOAD_LIMIT,
   /**
    * 开始下载
    */
   JVS_Down_START_DOWNLOAD_OK,
   /**
    * JDS 中断状态码
    */
   JVS_Down_JDS_BROKEN,

   /**
    * Last constant with ordinal 12, one past JVS_Down_JDS_BROKEN at 11; adding states before it
    * shifts this value.
    */
   JVS_Down_MAX;
}
