package com.dorvevel.networking.model.response.corp_loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

/**
 * The answer to a corporate credit repayment: its receipt.
 */
public class ExecuteCorpLoanPaymentResponse {
    @SerializedName("Receipt")
    private Receipt receipt;

    public Receipt getReceipt() {
        return receipt;
    }
}
