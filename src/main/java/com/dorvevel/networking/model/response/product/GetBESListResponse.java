/*
 * Decodes the "PolicyInfoList" key into an ArrayList of BESModel; the getter returns that list
 * itself, or null when the key is absent.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.BESModel;

import java.util.ArrayList;

public class GetBESListResponse {

    @SerializedName("PolicyInfoList")
    private ArrayList<BESModel> BESList;

    public ArrayList<BESModel> getBESList() {
        return BESList;
    }
}
