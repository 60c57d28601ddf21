package com.dorvevel.networking.model.response.card;

import com.dorvevel.networking.model.common.Receipt;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class ExecuteMoneyOrderFromCreditCardToIbanResponse implements Serializable {

    @SerializedName("Receipt")
    private Receipt receipt;

    public Receipt getReceipt() {
        return receipt;
    }

    public void setReceipt(Receipt receipt) {
        this.receipt = receipt;
    }
}
