/*
 * Payload that GetNewsFeedCartingsRequest names as its reply: one list of NewsFeedItemModel read
 * from the NewsFeedList key.
 */
package com.dorvevel.networking.model.response.news_feed;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.NewsFeedItemModel;

import java.util.List;

public class GetNewsFeedCartingsResponse {

    @SerializedName("NewsFeedList")
    private List<NewsFeedItemModel> newsFeedList;

    public List<NewsFeedItemModel> getNewsFeedList() {
        // Null when the reply had no NewsFeedList key; an empty array yields an empty list.
        return newsFeedList;
    }

    public void setNewsFeedList(List<NewsFeedItemModel> newsFeedList) {
        this.newsFeedList = newsFeedList;
    }

}
