/*
 * Abstract request base that gives every subclass one string sent under the JSON key
 * ApprovalResources, while each subclass still supplies its own response type.
 */
package com.dorvevel.networking.model.request;

import com.google.gson.annotations.SerializedName;

public abstract class BaseApprovalExecuteRequest extends CompositionRequest {

    @SerializedName("ApprovalResources")
    private String mApprovalResources;

    public String getApprovalResources() {
        return mApprovalResources;
    }

    public void setApprovalResources(String approvalResources) {
        mApprovalResources = approvalResources;
    }
}
