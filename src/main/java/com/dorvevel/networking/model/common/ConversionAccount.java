/*
 * A Serializable, Gson-mapped group of accounts that share one currency and a new interest rate.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ConversionAccount implements Serializable{

    /**
     * Starts as null, not as an empty list, and stays null when the JSON lacks AccountList. Check
     * for null before iterating.
     */
    @SerializedName("AccountList")
    private List<Account> accountList = null;

    public List<Account> getAccountList() {
        return accountList;
    }

    public void setAccountList(List<Account> accountList) {
        this.accountList = accountList;
    }

    /**
     * The field shares its type's name. In expressions inside this class, Currency refers to the
     * field, so static members of the type would need a qualified name.
     */
    @SerializedName("Currency")
    private Currency Currency;

    public Currency getCurrency() {
        return Currency;
    }

    public void setCurrency(Currency Currency) {
        this.Currency = Currency;
    }

    /**
     * A primitive float, so a missing NewInterestRate key reads as 0.0 rather than null.
     */
    @SerializedName("NewInterestRate")
    private float newInterestRate;

    public float getNewInterestRate() {
        return newInterestRate;
    }

    public void setNewInterestRate(float newInterestRate) {
        this.newInterestRate = newInterestRate;
    }
}
