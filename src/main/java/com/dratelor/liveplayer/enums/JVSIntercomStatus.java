package com.dratelor.liveplayer.enums;

public enum JVSIntercomStatus {

   /** 未连接*/
   JVS_Chat_NONE,
   /** 对讲开启*/
   JVS_Chat_START_OK,
   /** 对讲开启失败*/
   JVS_Chat_START_FAILED,
   /** 中断*/
   JVS_Chat_BROKEN,
   /** 对讲取消*/
   JVS_Chat_OVER,

   /**
    * Count marker with ordinal 5, one past JVS_Chat_OVER; keep it last.
    */
   JVS_Chat_MAX;
}
