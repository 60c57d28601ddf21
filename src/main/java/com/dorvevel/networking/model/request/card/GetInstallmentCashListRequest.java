/*
 * Requests the installment list for a cash transaction, which is identified by a reference number
 * sent as TransactionRefNo.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetInstallmentCashListResponse;

import java.lang.reflect.Type;

public class GetInstallmentCashListRequest extends  CompositionRequest {

    /**
     * As a primitive int, this defaults to 0 and is always written to the JSON, even when the
     * setter has not been called. It has package visibility and no getter.
     */
    @SerializedName("TransactionRefNo")
    int transactionRefNo;

    public void setTransactionRefNo(int transactionRefNo) {
        this.transactionRefNo = transactionRefNo;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetInstallmentCashListResponse>>(){}.getType();
    }
}
