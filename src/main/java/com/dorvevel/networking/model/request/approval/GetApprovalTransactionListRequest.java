/*
 * Request body that asks for approval transactions between a start date and an end date with a
 * given approval status string. All three values are fixed at construction, because there are no
 * setters.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class GetApprovalTransactionListRequest extends CompositionRequest {

    @SerializedName("StartDate")
    private Date mStartDate;

    @SerializedName("EndDate")
    private Date mEndDate;

    @SerializedName("ApprovalStatus")
    private String mApprovalStatus;


    /**
     * Stores the arguments as given, including null. The Date objects are kept by reference, so
     * changing them before serialization changes the request.
     */
    public GetApprovalTransactionListRequest(Date startDate, Date endDate,
                                             String approvalStatus) {
        mStartDate = startDate;
        mEndDate = endDate;
        mApprovalStatus = approvalStatus;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetApprovalTransactionListResponse>>() {
        }.getType();
    }
}
