/*
 * Wraps one Double limit read from NoPinTransactionCumulativeAmountLimit, with a getter and
 * setter.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HceProvisionCardAuth implements Serializable {
    /**
     * A Double wrapper, so it is null when the key is absent; unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("NoPinTransactionCumulativeAmountLimit")
    private Double noPinTransactionCumulativeAmountLimit;

    public Double getNoPinTransactionCumulativeAmountLimit() {
        return noPinTransactionCumulativeAmountLimit;
    }

    public void setNoPinTransactionCumulativeAmountLimit(Double noPinTransactionCumulativeAmountLimit) {
        this.noPinTransactionCumulativeAmountLimit = noPinTransactionCumulativeAmountLimit;
    }
}
