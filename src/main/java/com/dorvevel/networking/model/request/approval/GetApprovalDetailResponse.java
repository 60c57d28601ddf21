package com.dorvevel.networking.model.request.approval;

import com.dorvevel.networking.model.common.ApprovalDetail;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class GetApprovalDetailResponse implements Serializable {

    @SerializedName("ApprovalDetail")
    private ApprovalDetail approvalDetail;

    public ApprovalDetail getApprovalDetail() {
        return approvalDetail;
    }

    public void setApprovalDetail(ApprovalDetail approvalDetail) {
        this.approvalDetail = approvalDetail;
    }
}
