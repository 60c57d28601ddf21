package com.dorvevel.networking.model.request.quick_menu;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.quick_menu.ExecuteAtmAutoPaymentResponse;

import java.lang.reflect.Type;

/**
 * Carries out the confirmed ATM auto-payment amount change, named by the transaction id of its confirm answer.
 */
public class ExecuteAtmAutoPaymentRequest extends CompositionRequest {

    @SerializedName("TransactionId")
    private int transactionId;

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteAtmAutoPaymentResponse>>() {}.getType();
    }
}
