package com.dorvevel.networking.model.response.quick_menu;

import com.google.gson.annotations.SerializedName;

/**
 * The confirm answer for a ATM auto-payment amount change: the transaction id that execute sends back.
 */
public class ConfirmAtmAutoPaymentResponse {
    @SerializedName("TransactionId")
    private int transactionId;

    public int getTransactionId() {
        return transactionId;
    }
}
