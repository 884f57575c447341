/*
 * Connects the native player library to a uni-app page: init sets up the native layer once and
 * passes this object to it, release tears it down, and OnJavEvent forwards each player event to
 * the page as JSON. The page must register a callback with setGlobleCallBack for events to reach
 * it. That callback is static, so it is shared by every UniMediaKit object, not only the one from
 * getInstance. Recording-finished events also save the recorded file to the gallery.
 */
package com.dratelor.liveplayer.uniapp;

import android.util.Log;

import com.dratelor.jvplayer.Jni;
import com.dratelor.liveplayer.uniapp.util.AlbumUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;

import org.json.JSONObject;

public class UniMediaKit extends UniModule {

    private static final String TAG = "UniMediaKit";
    /**
     * Per-object, not static, so a second UniMediaKit object starts with false and would run
     * native setup again.
     */
    private boolean isMediaKitInit = false;

    private static volatile UniMediaKit instance;
    private static final Object lockObject = new Object();

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * object, and the locked second check stops two threads from each creating one.
     */
    public static UniMediaKit getInstance(){
        if (instance == null) {
            synchronized (lockObject) {
                if (instance == null) {
                    instance = new UniMediaKit();
                }
            }
        }
        return instance;
    }

    @UniJSMethod(uiThread = true)
    public void init(String log_path){
        Log.d(TAG, "initPlayerSDK: init log_path="+log_path+",isMediaKitInit="+isMediaKitInit);
        if(!isMediaKitInit) {
            Log.d(TAG, "initPlayerSDK:start");
            //实例化封装层对象
            int initRes = Jni.javPlayerInit(this);
            Log.d(TAG, "javPlayerInit:initRes=" + initRes);
            //日志配置
            Jni.javPlayerLogConfig(log_path, 1);
            Log.d(TAG, "javPlayerLogConfig:log_path=" + log_path);
            String versionDetail = Jni.javPlayerGetVersionDetail();
            Log.e(TAG, "javPlayerGetVersionDetail:soVersion=" + versionDetail);
            // initRes is only logged, not checked. A later init call skips setup whatever the
            // result was, until release.
            isMediaKitInit = true;
        }
    }

    /**
     * Clears the flag without looking at the native result, so the next init runs full setup
     * again.
     */
    @UniJSMethod(uiThread = false)
    public void release(){
        Log.d(TAG, "release");
        Jni.javPlayerRelease();
        isMediaKitInit = false;
    }

    /**
     * Static so that events reach the page whichever UniMediaKit object receives them.
     */
    public static UniJSCallback globleCallBack ;
    public static UniJSCallback talkCallBack ;

    public UniJSCallback getGlobleCallBack() {
        return globleCallBack;
    }

    @UniJSMethod(uiThread = true)
    public void setGlobleCallBack(UniJSCallback globleCallBack) {
        UniMediaKit.globleCallBack = globleCallBack;
        Log.d(TAG, "setGlobleCallBack globleCallBack: " + UniMediaKit.globleCallBack);
    }


    /**
     * 保存视频到图库
     */
    private void saveVideoToAlbum(String json_data) {
        try {
            JSONObject jsonObject = new JSONObject(json_data);
            // optJSONObject returns null when "result" is missing, so optString then throws and
            // the catch below swallows it; doubled slashes are collapsed, e.g. "/a//b.mp4" becomes
            // "/a/b.mp4".
            String path = jsonObject.optJSONObject("result").optString("file_name").replace("//", "/");
            Log.v(TAG, "录像文件-recordingFileName：" + path);
            AlbumUtil.saveVideoToGallery(mUniSDKInstance.getContext(), new File(path));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs and forwards every event first, then acts on a few type and state pairs in the switch.
     */
    void OnJavEvent(int player_id, int event_type, int event_state, String json_data) {
        Log.d(TAG, "OnEvent-player_id=" + player_id + ";event_type=" + event_type + ";event_state=" + event_state + ";json_data=" + json_data);
        // With no callback set the event is only logged, but the switch below still runs, so a
        // finished recording is saved either way.
        if (globleCallBack != null) {
            JSONObject backObject = new JSONObject();
            // A failed put is printed and the partly filled object is still sent.
            try {
                backObject.put("player_id", player_id);
                backObject.put("event_type", event_type);
                backObject.put("event_state", event_state);
                backObject.put("json_data", json_data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String eventDataJSONStr =backObject.toString();
            Log.d(TAG, " call back :" + eventDataJSONStr);
            // invokeAndKeepAlive keeps the JS callback usable, so the same callback receives each
            // later event.
            globleCallBack.invokeAndKeepAlive(eventDataJSONStr);
        } else {
            Log.d(TAG, "globleCallBack 是null ");
        }

        // Event types other than 0 and 3 are only forwarded to the page.
        switch (event_type) {
            case 0:
                // state 9: decoding succeeded
                if (event_state == 9) {
                    Log.d(TAG, "解码成功 ，开始显示");
                }
                break;

            case 3:
                // state 8: recording finished, json_data holds the file name
                if (event_state == 8) {
                    saveVideoToAlbum(json_data);
                }
                break;

            default:
                break;
        }
    }
}
