/*
 * Reads the Rules JSON array into a list of OaRuleModel; getList returns null when that key is
 * absent.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OaRuleModel;

import java.util.List;

public class GetOARuleListResponse {
    @SerializedName("Rules")
    List<OaRuleModel> list;

    public List<OaRuleModel> getList() {
        return list;
    }
}
