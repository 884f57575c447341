/*
 * Wraps a list of RequestUrlModel entries as deviceChannels; the list stays null until it is set.
 */
package com.dratelor.liveplayer.model.requestbody;

import java.util.ArrayList;

public class LiveUrlRequestBody {
    private ArrayList<RequestUrlModel> deviceChannels;

    public ArrayList<RequestUrlModel> getDeviceChannels() {
        return deviceChannels;
    }

    public void setDeviceChannels(ArrayList<RequestUrlModel> deviceChannels) {
        this.deviceChannels = deviceChannels;
    }
}
