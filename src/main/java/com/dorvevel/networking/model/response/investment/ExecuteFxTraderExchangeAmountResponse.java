/*
 * Wraps the single Receipt returned after an exchange is carried out, read from the JSON key
 * Receipt; the field stays null when that key is absent.
 */
package com.dorvevel.networking.model.response.investment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Receipt;

import java.io.Serializable;

public class ExecuteFxTraderExchangeAmountResponse implements Serializable {

    @SerializedName("Receipt")
    private Receipt mReceipt;

    public Receipt getReceipt() {
        return mReceipt;
    }

    public void setReceipt(Receipt receipt) {
        mReceipt = receipt;
    }
}
