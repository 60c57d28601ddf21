/*
 * Carries the deposit channels as SelectedItemModel entries read from the JSON key ChannelList;
 * the setter replaces the whole list, and the getter returns the stored reference.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.SelectedItemModel;

import java.util.List;

public class GetDepositChannelsResponse {

    @SerializedName("ChannelList")
    private List<SelectedItemModel> channelList;

    public List<SelectedItemModel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<SelectedItemModel> channelList) {
        this.channelList = channelList;
    }
}
