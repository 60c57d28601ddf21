package com.dorvevel.networking.model.request.loan;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.GetLoanPaymentPlanResponse;

import java.lang.reflect.Type;

/**
 * Asks for a loan's payment plan by the loan's reference number.
 */
public class GetLoanPaymentPlanRequest extends CompositionRequest {

    @SerializedName("ReferenceNumber")
    private String referenceNumber;

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetLoanPaymentPlanResponse>>(){}.getType();
    }
}
