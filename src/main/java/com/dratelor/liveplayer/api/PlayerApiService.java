/*
 * Declares the Retrofit endpoints for talk, live, playback URL and record queries; each is a POST
 * that sends its request model as the body. Each method returns an RxJava Observable of
 * ApiResponse wrapping its model, so no request is made until it is subscribed. Every method
 * carries the static header BaseUrlName:SAAS. Paths begin with a slash, so Retrofit resolves them
 * from the host root of the base URL and drops any path the base URL has.
 */
package com.dratelor.liveplayer.api;

import com.dratelor.liveplayer.model.CallUrlResponseModel;
import com.dratelor.liveplayer.model.CloudSeeUrlModel;
import com.dratelor.liveplayer.model.PlaybackUrlModel;
import com.dratelor.liveplayer.model.PlaybackVideoDateModel;
import com.dratelor.liveplayer.model.PlaybackVideoModel;
import com.dratelor.liveplayer.model.PublicCloudPlayUrlResponseModel;
import com.dratelor.liveplayer.model.requestbody.CallUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.LiveUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.PlaybackUrlRequestBody;
import com.dratelor.liveplayer.model.requestbody.PlaybackVideoDateRequest;
import com.dratelor.liveplayer.model.requestbody.PlaybackVideoRequestBody;

import io.reactivex.Observable;

import java.util.ArrayList;

import jvs.net.ApiResponse;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PlayerApiService {
    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_voice_url")
    Observable<ApiResponse<CallUrlResponseModel>> getCallUrl(@Body CallUrlRequestBody callUrlRequestBody);

    /**
     * Both realtime endpoints take the same LiveUrlRequestBody but return lists of different model
     * types, so the caller picks one by the element type it expects.
     */
    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_realtime_url")
    Observable<ApiResponse<ArrayList<PublicCloudPlayUrlResponseModel>>> getPublicCloudPlayUrl(@Body LiveUrlRequestBody requestBodyModel);

    /**
     * Same request body as getPublicCloudPlayUrl, answered with CloudSeeUrlModel entries instead.
     */
    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_yst_realtime_url")
    Observable<ApiResponse<ArrayList<CloudSeeUrlModel>>> getYstPlayUrl(@Body LiveUrlRequestBody requestBodyModel);

    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_playback_url_bytime")
    Observable<ApiResponse<PlaybackUrlModel>> getPlayBackUrl(@Body PlaybackUrlRequestBody playbackUrlRequestBody);

    /**
     * Local and cloud record lists share PlaybackVideoRequestBody and PlaybackVideoModel and
     * differ only in path.
     */
    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_record_list")
    Observable<ApiResponse<PlaybackVideoModel>> getLocalVideoList(@Body PlaybackVideoRequestBody playbackVideoRequestBody);

    /**
     * Asks for the record mask and answers with PlaybackVideoDateModel; the cloud variant below
     * takes the same PlaybackVideoDateRequest.
     */
    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/media/get_record_mask")
    Observable<ApiResponse<PlaybackVideoDateModel>> getLocalVideoDateList(@Body PlaybackVideoDateRequest requestBody);

    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/cloudstorage/get_record_list")
    Observable<ApiResponse<PlaybackVideoModel>> getCloudVideoList(@Body PlaybackVideoRequestBody playbackVideoRequestBody);

    @Headers({"BaseUrlName:SAAS"})
    @POST("/v1/udms/device/cloudstorage/get_record_mask")
    Observable<ApiResponse<PlaybackVideoDateModel>> getCloudVideoDateList(@Body PlaybackVideoDateRequest requestBody);


}
