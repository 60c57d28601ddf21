/*
 * Queries SSI tax debts for a branch, subscriber number and payment type code, all fixed by the
 * single constructor, and types the reply as CompositionResponse<GetSSITaxDebtListResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSITaxDebtListResponse;

import java.lang.reflect.Type;

public class GetSSITaxDebtListRequest extends CompositionRequest {

    @SerializedName("Branch")
    private Branch mBranch;
    @SerializedName("SubscriberNo")
    private String mSubscriberNo;
    /**
     * This is a primitive int, so PaymentTypeCode is always written, including when it is 0. It
     * uses the same key as ConfirmSSIPaymentOrderRequest.
     */
    @SerializedName("PaymentTypeCode")
    private int mPaymentTypeCode;

    public GetSSITaxDebtListRequest(Branch branch, String subscriberNo, int paymentTypeCode) {

        mBranch = branch;
        mSubscriberNo = subscriberNo;
        mPaymentTypeCode = paymentTypeCode;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetSSITaxDebtListResponse>>() {
        }.getType();
    }
}
