/*
 * Response model wrapping the list of ApprovalStatus entries read from the ApprovalStatusList key.
 * Gson leaves the list null when that key is missing.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ApprovalStatus;

import java.util.List;

public class GetApprovalStatusListResponse {

    @SerializedName("ApprovalStatusList")
    private List<ApprovalStatus> mApprovalStatusList;

    public List<ApprovalStatus> getApprovalStatusList() {
        return mApprovalStatusList;
    }

}
