/*
 * Response model for GetNYApprovalTransactionListRequest. It holds the orders under the OrderList
 * key, each an NYPOrderListModel, which the order requests in this package take as input.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.NYPOrderListModel;

import java.util.List;

public class GetNYApprovalTransactionListResponse {

    @SerializedName("OrderList")
    private List<NYPOrderListModel> mApprovalTransactionList;

    public List<NYPOrderListModel> getApprovalTransactionList() {
        return mApprovalTransactionList;
    }
}
