/*
 * Receives a PlaybackVideoDateModel on success, or a state code and message on failure.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.PlaybackVideoDateModel;

public interface PlaybackVideoDateCallBack {
    void onSuccess(PlaybackVideoDateModel videoDateList);

    void onError(int stateCode, String msg);
}
