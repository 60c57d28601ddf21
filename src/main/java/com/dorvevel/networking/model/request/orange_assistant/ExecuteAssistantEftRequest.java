/*
 * Request carrying a transaction id, rule and transaction type, all fixed by its only constructor
 * and with no setters or getters. Its reply is a CompositionResponse wrapping EmptyResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ExecuteAssistantEftRequest extends CompositionRequest {

    @SerializedName("Rule")
    private OaRuleModel mRule;
    /**
     * Serialized as TransactionId, with the same key and int type that ConfirmAssistantEftResponse
     * returns.
     */
    @SerializedName("TransactionId")
    private int mTransactionId;
    @SerializedName("TransactionType")
    private OaTransactionType mOaTransactionType;

    public ExecuteAssistantEftRequest(int transactionId, OaRuleModel rule, OaTransactionType oaTransactionType) {
        mTransactionId = transactionId;
        mRule = rule;
        mOaTransactionType = oaTransactionType;
    }

    @Override
    public Type getResponseType() {
        // The raw-typed EmptyResponse becomes the generic argument.
        return new TypeToken<CompositionResponse<EmptyResponse>>(){}.getType();
    }
}
