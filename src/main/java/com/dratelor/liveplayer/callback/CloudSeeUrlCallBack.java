/*
 * Receives a list of CloudSeeUrlModel entries on success, or a state code and message.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.CloudSeeUrlModel;

import java.util.ArrayList;

public interface CloudSeeUrlCallBack {
    void onSuccess(ArrayList<CloudSeeUrlModel> deviceChannels);

    void onError(int stateCode, String msg);
}
