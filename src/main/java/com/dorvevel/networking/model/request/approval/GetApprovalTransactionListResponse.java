/*
 * Response model for GetApprovalTransactionListRequest, holding the ApprovalTransaction list read
 * from the ApprovalTransactionList key. The list is null when the key is absent.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ApprovalTransaction;

import java.util.List;

public class GetApprovalTransactionListResponse {

    @SerializedName("ApprovalTransactionList")
    private List<ApprovalTransaction> mApprovalTransactionList;

    public List<ApprovalTransaction> getApprovalTransactionList() {
        return mApprovalTransactionList;
    }
}
