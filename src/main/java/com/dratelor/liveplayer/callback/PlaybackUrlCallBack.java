/*
 * Receives a PlaybackUrlModel on success, or a state code and message.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.PlaybackUrlModel;

public interface PlaybackUrlCallBack {
    void onSuccess(PlaybackUrlModel playbackUrlModel);

    void onError(int stateCode, String msg);
}
