/*
 * Approval-carrying request that sends a currency and a transaction id, both fixed at
 * construction, along with the inherited ApprovalResources string. The reply is parsed as a
 * composition response wrapping ConfirmOpenDemandDepositAccountResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.BaseApprovalExecuteRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ConfirmOpenDemandDepositAccountResponse;

import java.lang.reflect.Type;

public class ConfirmOpenDemandDepositAccountRequest extends BaseApprovalExecuteRequest {

    @SerializedName("TransactionId")
    private int mTransactionId;

    @SerializedName("Currency")
    private Currency currency;

    /**
     * Approval resources are not set here, so a caller that needs that key sends it through the
     * inherited setter before the request goes out.
     */
    public ConfirmOpenDemandDepositAccountRequest(Currency currency,int transactionId) {
        this.currency = currency;
        this.mTransactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmOpenDemandDepositAccountResponse>>() {
        }.getType();
    }
}
