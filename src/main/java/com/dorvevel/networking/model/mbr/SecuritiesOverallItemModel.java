/*
 * Holds one row of a securities summary: an explanation text and three Amount balances keyed
 * TBalance, T1Balance and T2Balance. Each is set independently, with no sums or checks between
 * them.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

/**
 * Unlike the other models here, it does not implement Serializable, so it cannot go through Java
 * serialization alone or as a field of a serialized object.
 */
public class SecuritiesOverallItemModel {

    @SerializedName("Explanation")
    private String explanation;
    @SerializedName("T1Balance")
    private Amount t1Balance;
    @SerializedName("T2Balance")
    private Amount t2Balance;
    @SerializedName("TBalance")
    private Amount tBalance;

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public Amount getT1Balance() {
        return t1Balance;
    }

    public void setT1Balance(Amount t1Balance) {
        this.t1Balance = t1Balance;
    }

    public Amount getT2Balance() {
        return t2Balance;
    }

    public void setT2Balance(Amount t2Balance) {
        this.t2Balance = t2Balance;
    }

    public Amount gettBalance() {
        return tBalance;
    }

    public void settBalance(Amount tBalance) {
        this.tBalance = tBalance;
    }
}
