/*
 * Receives a PlaybackVideoModel on success, or a state code and message.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.PlaybackVideoModel;

public interface PlaybackVideoCallBack {
    void onSuccess(PlaybackVideoModel videoModel);

    void onError(int stateCode, String msg);
}
