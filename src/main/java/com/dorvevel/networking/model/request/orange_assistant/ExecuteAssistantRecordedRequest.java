/*
 * Execute request for recorded transfers that adds a PaymentType string to the inherited id, rule
 * and type. The constructor passes those three to the parent constructor before storing the
 * payment type.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ExecuteAssistantRecordedRequest extends ExecuteAssistantEftRequest {
    /**
     * A plain String here, whereas the confirm requests send a PaymentType object under the same
     * key.
     */
    @SerializedName("PaymentType")
    private String paymentType;

    public ExecuteAssistantRecordedRequest(int transactionId, OaRuleModel rule, OaTransactionType oaTransactionType, String paymentType) {
        super(transactionId, rule, oaTransactionType);
        this.paymentType = paymentType;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<EmptyResponse>>() {
        }.getType();
    }
}
