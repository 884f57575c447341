/*
 * Receives a call URL response on success, or a state code and message.
 */
package com.dratelor.liveplayer.callback;

import com.dratelor.liveplayer.model.CallUrlResponseModel;

public interface CallUrlCallBack {

    void onSuccess(CallUrlResponseModel callUrlResponseModel);

    void onError(int stateCode, String msg);
}
