package com.dorvevel.networking.model.response.map;

import com.dorvevel.networking.model.map.Channel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The ATMs and branches the map shows (ChannelListHandler hands the list to the map).
 */
public class ListAtmBranchResponse {
    @SerializedName("ChannelList")
    private ArrayList<Channel> channelList;

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }
}
