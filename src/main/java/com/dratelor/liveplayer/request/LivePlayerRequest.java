/*
 * Sends the player HTTP requests for live view, device calls and playback through a singleton
 * sharing one static PlayerApiService. Each public method builds a request body from its
 * arguments, sends it, and reports the asynchronous outcome to a typed callback. getInstance must
 * run before any request, since it creates the instance and fills the static service on first use.
 * Every method turns errors into a code and message through ExceptionHandle and leaves onComplete
 * empty, so success is reported from onNext alone. getPublicCloudUrls is the only one that
 * replaces a null result with an empty list; the others pass the parsed model on as received.
 */
package com.dratelor.liveplayer.request;

import android.content.Context;

import com.dratelor.basictool.ApplicationKit;
import com.dratelor.liveplayer.api.PlayerApiService;
import com.dratelor.liveplayer.callback.CallUrlCallBack;
import com.dratelor.liveplayer.callback.PlaybackUrlCallBack;
import com.dratelor.liveplayer.callback.PlaybackVideoCallBack;
import com.dratelor.liveplayer.callback.PlaybackVideoDateCallBack;
import com.dratelor.liveplayer.callback.PublicCloudUrlCallBack;
import com.dratelor.liveplayer.model.CallUrlResponseModel;
import com.dratelor.liveplayer.model.PlaybackUrlModel;
import com.dratelor.liveplayer.model.PlaybackVideoDateModel;
import com.dratelor.liveplayer.model.PlaybackVideoModel;
import com.dratelor.liveplayer.model.PublicCloudPlayUrlResponseModel;
import com.dratelor.liveplayer.model.requestbody.CallUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.LiveUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.PlaybackUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.PlaybackVideoDateRequest;
import com.dratelor.liveplayer.model.requestbody.PlaybackVideoRequestBody;
import com.dratelor.liveplayer.model.requestbody.RequestUrlModel;

import java.util.ArrayList;

import jvs.net.ApiException;
import jvs.net.JVSApiManager;
import jvs.net.rxhttp.DefualtSubscriber;
import jvs.net.rxhttp.ExceptionHandle;
import jvs.net.rxhttp.RxHttpReponseCompat;

public class LivePlayerRequest {
    private static final String TAG = "LivePlayerRequest";
    private static LivePlayerRequest instance;
    /**
     * Static, so it is shared by all callers; the request methods read it without a null check and
     * depend on getInstance having set it.
     */
    private static PlayerApiService mApiService;
    private static Context context;

    private LivePlayerRequest() {

    }

    /**
     * Each call re-checks the three statics, so a service or context that is still null gets
     * filled in on a later call.
     */
    public static LivePlayerRequest getInstance() {
        if (instance == null) {
            instance = new LivePlayerRequest();
        }
        if(mApiService == null){
            mApiService = JVSApiManager.getInstance().getApi(PlayerApiService.class);
        }

        if(context == null){
            context = ApplicationKit.getInstance().getContext();
        }
        return instance;
    }

    /**
     * 公共云 获取播放地址
     */
    public void getPublicCloudUrls(String deviceSn, int channelId, int videoWidth, final PublicCloudUrlCallBack callback){
        // The body holds a list, but a single device channel is sent per request; the callback
        // still receives a list of results.
        ArrayList<RequestUrlModel> deviceChannelList = new ArrayList<>();
        // videoWidth fills the slot that CloudSeePlayerRequest sets to 0.
        RequestUrlModel model = new RequestUrlModel(deviceSn,channelId,videoWidth);
        deviceChannelList.add(model);

        LiveUrlRequestBody requestBody = new LiveUrlRequestBody();
        requestBody.setDeviceChannels(deviceChannelList);

        mApiService.getPublicCloudPlayUrl(requestBody)
                .compose(RxHttpReponseCompat.compatResultArray(PublicCloudPlayUrlResponseModel.class))
                .subscribe(new DefualtSubscriber<ArrayList<PublicCloudPlayUrlResponseModel>>() {
                    @Override
                    public void onNext(ArrayList<PublicCloudPlayUrlResponseModel> publicCloudUrlModels) {
                        // A null list is swapped for an empty one, so the callback's onSuccess
                        // receives a non-null list from this method.
                        if(publicCloudUrlModels == null){
                            callback.onSuccess(new ArrayList<>());
                        }else{
                            callback.onSuccess(publicCloudUrlModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The same mapping is used by every method here: the throwable becomes an
                        // ApiException and only its code and message reach the callback.
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 呼叫
     */
    public void getCallUrl(String deviceSn, int channelId, final CallUrlCallBack callback){
        // Unlike the live URL requests, this body takes the serial and channel through setters,
        // with no list around them.
        CallUrlRequestBody requestBody = new CallUrlRequestBody();
        requestBody.setDeviceSn(deviceSn);
        requestBody.setChannelId(channelId);

        mApiService.getCallUrl(requestBody)
                .compose(RxHttpReponseCompat.compatResult(CallUrlResponseModel.class))
                .subscribe(new DefualtSubscriber<CallUrlResponseModel>() {
                    @Override
                    public void onNext(CallUrlResponseModel callUrlResponseModel) {
                        // The model is passed on without a null check, unlike getPublicCloudUrls.
                        callback.onSuccess(callUrlResponseModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * 回放 获取本地视频列表
     */
    public void getPlaybackLocalVideoList(String deviceSn, int channelId,int streamType,int queryType,String startTime,String endTime,final PlaybackVideoCallBack callback ){
        // streamType, queryType and the two time strings are forwarded unchanged; nothing here
        // parses or validates them, so their format must be whatever the server accepts.
        PlaybackVideoRequestBody requestBody = new PlaybackVideoRequestBody(deviceSn,channelId,streamType,queryType,startTime,endTime);

        // Local and cloud video lists share this body and PlaybackVideoModel; they differ only in
        // the service method, getLocalVideoList here and getCloudVideoList in
        // getPlaybackCloudVideoList.
        mApiService.getLocalVideoList(requestBody)
                .compose(RxHttpReponseCompat.compatResult(PlaybackVideoModel.class))
                .subscribe(new DefualtSubscriber<PlaybackVideoModel>() {
                    @Override
                    public void onNext(PlaybackVideoModel playbackVideoModel) {
                        callback.onSuccess(playbackVideoModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 回放 获取本地视频日期列表
     */
    public void getPlaybackLocalVideoDateList(String deviceSn, int channelId,int streamType,int queryType,final PlaybackVideoDateCallBack callback ){
        // The date list request carries no time range, only serial, channel, stream type and query
        // type.
        PlaybackVideoDateRequest requestBody = new PlaybackVideoDateRequest(deviceSn,channelId,streamType,queryType);

        // getPlaybackCloudVideoDateList is the same request apart from calling
        // getCloudVideoDateList instead.
        mApiService.getLocalVideoDateList(requestBody)
                .compose(RxHttpReponseCompat.compatResult(PlaybackVideoDateModel.class))
                .subscribe(new DefualtSubscriber<PlaybackVideoDateModel>() {
                    @Override
                    public void onNext(PlaybackVideoDateModel playbackVideoDateModel) {
                        callback.onSuccess(playbackVideoDateModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 回放 获取云端视频列表
     */
    public void getPlaybackCloudVideoList(String deviceSn, int channelId,int streamType,int queryType,String startTime,String endTime,final PlaybackVideoCallBack callback ){
        // Same body and model as getPlaybackLocalVideoList; only the service method differs.
        PlaybackVideoRequestBody requestBody = new PlaybackVideoRequestBody(deviceSn,channelId,streamType,queryType,startTime,endTime);

        mApiService.getCloudVideoList(requestBody)
                .compose(RxHttpReponseCompat.compatResult(PlaybackVideoModel.class))
                .subscribe(new DefualtSubscriber<PlaybackVideoModel>() {
                    @Override
                    public void onNext(PlaybackVideoModel playbackVideoModel) {
                        callback.onSuccess(playbackVideoModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 回放 获取云端视频日期列表
     */
    public void getPlaybackCloudVideoDateList(String deviceSn, int channelId,int streamType,int queryType,final PlaybackVideoDateCallBack callback ){
        // Same body and model as getPlaybackLocalVideoDateList; only the service method differs.
        PlaybackVideoDateRequest requestBody = new PlaybackVideoDateRequest(deviceSn,channelId,streamType,queryType);

        mApiService.getCloudVideoDateList(requestBody)
                .compose(RxHttpReponseCompat.compatResult(PlaybackVideoDateModel.class))
                .subscribe(new DefualtSubscriber<PlaybackVideoDateModel>() {
                    @Override
                    public void onNext(PlaybackVideoDateModel playbackVideoDateModel) {
                        callback.onSuccess(playbackVideoDateModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 回放 获取播放地址
     */
    public void getPlayBackUrl(String deviceSn, int channelId,String startTime,String endTime,final PlaybackUrlCallBack callback ){
        // The playback URL body holds only serial, channel and the start and end time, with no
        // stream or query type.
        PlaybackUrlRequestBody requestBody = new PlaybackUrlRequestBody(deviceSn,channelId,startTime,endTime);
        mApiService.getPlayBackUrl(requestBody)
                .compose(RxHttpReponseCompat.compatResult(PlaybackUrlModel.class))
                .subscribe(new DefualtSubscriber<PlaybackUrlModel>() {
                    @Override
                    public void onNext(PlaybackUrlModel playbackUrlModel) {
                        callback.onSuccess(playbackUrlModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
