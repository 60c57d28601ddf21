/*
 * Request body that asks for order approval transactions between two dates for a list of product
 * identifiers given as strings. The values are set once in the constructor.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;

public class GetNYApprovalTransactionListRequest extends CompositionRequest {

    @SerializedName("StartDate")
    private Date mStartDate;

    @SerializedName("EndDate")
    private Date mEndDate;

    @SerializedName("ProductList")
    private ArrayList<String> mProductList;

    /**
     * Keeps the caller's list itself rather than a copy, so entries added or removed before
     * serialization appear in the request body.
     */
    public GetNYApprovalTransactionListRequest(Date startDate, Date endDate, ArrayList<String> productList) {
        mStartDate = startDate;
        mEndDate = endDate;
        mProductList = productList;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetNYApprovalTransactionListResponse>>() {
        }.getType();
    }
}
