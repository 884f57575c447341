/*
 * Requests live play addresses for one device channel from the server, through a singleton that
 * shares a static API service. getInstance fills mApiService and the application context the first
 * time it finds them null, so it must run before getCloudSeeLiveUrls, which calls mApiService
 * without a null check. The result arrives asynchronously and reaches the caller only through
 * CloudSeeUrlCallBack: onSuccess with a list, or onError with a code and message.
 */
package com.dratelor.liveplayer.request;

import android.content.Context;

import com.dratelor.basictool.ApplicationKit;
import com.dratelor.liveplayer.api.PlayerApiService;
import com.dratelor.liveplayer.callback.CloudSeeUrlCallBack;
import com.dratelor.liveplayer.model.CloudSeeUrlModel;
import com.dratelor.liveplayer.model.requestbody.LiveUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.RequestUrlModel;

import java.util.ArrayList;

import jvs.net.ApiException;
import jvs.net.JVSApiManager;
import jvs.net.rxhttp.DefualtSubscriber;
import jvs.net.rxhttp.ExceptionHandle;
import jvs.net.rxhttp.RxHttpReponseCompat;

public class CloudSeePlayerRequest {
    private static final String TAG ="CloudSeePlayerRequest";
    private static CloudSeePlayerRequest instance;
    /**
     * Static and shared by every caller; it is assigned in getInstance, not in the constructor.
     */
    private static PlayerApiService mApiService;
    private static Context context;

    private CloudSeePlayerRequest() {

    }

    /**
     * All three statics are re-checked on every call, not just the first, so a null service or
     * context is filled in on the next call.
     */
    public static CloudSeePlayerRequest getInstance() {
        if (instance == null) {
            instance = new CloudSeePlayerRequest();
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
     * 云视通中心 获取播放地址
     */
    public void getCloudSeeLiveUrls(String deviceSn, int channelId, final CloudSeeUrlCallBack callback){
        // The body takes a list, but one entry is sent per request, so a caller needing several
        // channels calls this once per channel.
        ArrayList<RequestUrlModel> deviceChannelList = new ArrayList<>();
        // The third argument is fixed at 0 here, where LivePlayerRequest.getPublicCloudUrls passes
        // the caller's video width in the same slot.
        RequestUrlModel model = new RequestUrlModel(deviceSn,channelId,0);
        deviceChannelList.add(model);

        LiveUrlRequestBody requestBody = new LiveUrlRequestBody();
        requestBody.setDeviceChannels(deviceChannelList);

        mApiService.getYstPlayUrl(requestBody)
                .compose(RxHttpReponseCompat.compatResultArray(CloudSeeUrlModel.class))
                .subscribe(new DefualtSubscriber<ArrayList<CloudSeeUrlModel>>() {
                    @Override
                    public void onNext(ArrayList<CloudSeeUrlModel> cloudSeeUrlModels) {
                        // A null array becomes an empty list, so onSuccess in this method always
                        // receives a non-null list.
                        if(cloudSeeUrlModels == null){
                            callback.onSuccess(new ArrayList<>());
                        }else{
                            callback.onSuccess(cloudSeeUrlModels);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any throwable, such as a network or parse failure, is turned into an
                        // ApiException so the callback gets a code and message rather than the raw
                        // exception.
                        ApiException apiException = ExceptionHandle.INSTANCE.handleException(e);
                        callback.onError(apiException.getErrorCode(),apiException.getErrorMsg());
                    }

                    // Left empty because success is already reported from onNext.
                    @Override
                    public void onComplete() {

                    }
                });
    }

}
