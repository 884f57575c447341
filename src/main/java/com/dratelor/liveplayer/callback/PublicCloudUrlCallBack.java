/*
 * Receives a list of PublicCloudPlayUrlResponseModel entries on success, or a state code and
 * message.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.PublicCloudPlayUrlResponseModel;

import java.util.ArrayList;

public interface PublicCloudUrlCallBack {
    void onSuccess(ArrayList<PublicCloudPlayUrlResponseModel> deviceChannels);

    void onError(int stateCode, String msg);
}
