/*
 * Execute request for assistant money-transfer rules, holding a long transaction id, a rule and a
 * transaction type under the keys TransactionId, Rule and TransactionType. Unlike
 * ExecuteAssistantEftRequest, it has a no-argument constructor and full getters and setters, so
 * the fields can be filled after construction. It names
 * ExecuteOrangeAssistantMoneyTransferRuleResponse as its reply payload.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse;

import java.lang.reflect.Type;

public class ExecuteOrangeAssistantMoneyTransferRuleRequest extends CompositionRequest {

    @SerializedName("Rule")
    private OaRuleModel mOaRuleModel;
    /**
     * A long rather than the int used by ExecuteAssistantEftRequest, so ids above 2147483647 still
     * fit.
     */
    @SerializedName("TransactionId")
    private long mTransactionId;
    @SerializedName("TransactionType")
    private OaTransactionType mOaTransactionType;

    /**
     * Leaves the id at 0 and the rule and type null until the setters run.
     */
    public ExecuteOrangeAssistantMoneyTransferRuleRequest() {
    }

    public ExecuteOrangeAssistantMoneyTransferRuleRequest(long transactionId, OaRuleModel oaRuleModel
    , OaTransactionType oaTransactionType) {
        mTransactionId = transactionId;
        mOaRuleModel = oaRuleModel;
        mOaTransactionType = oaTransactionType;
    }

    public long getTransactionId() {
        return mTransactionId;
    }

    public void setTransactionId(long transactionId) {
        this.mTransactionId = transactionId;
    }

    public OaRuleModel getOaRuleModel() {
        return mOaRuleModel;
    }

    public void setOaRuleModel(OaRuleModel oaRuleModel) {
        this.mOaRuleModel = oaRuleModel;
    }

    public OaTransactionType getOaTransactionType() {
        return mOaTransactionType;
    }

    public void setOaTransactionType(OaTransactionType oaTransactionType) {
        mOaTransactionType = oaTransactionType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse>>() {
        }.getType();
    }
}
