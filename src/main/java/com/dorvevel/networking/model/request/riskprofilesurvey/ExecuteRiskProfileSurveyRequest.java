/*
 * Request that executes a risk profile survey transaction by sending its id and an approval flag.
 * The reply is read as a CompositionResponse wrapping ExecuteRiskProfileSurveyResponse.
 */
package com.dorvevel.networking.model.request.riskprofilesurvey;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ExecuteRiskProfileSurveyRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("IsApproved")
    private boolean mIsApproved;

    public ExecuteRiskProfileSurveyRequest(int transactionId) {
        mTransactionId = transactionId;
        // The flag is always true: there is no setter, so every request built here is sent as
        // approved.
        mIsApproved = true;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteRiskProfileSurveyResponse>>() {
        }.getType();
    }
}
