/*
 * Body of a checking-account confirmation that holds the branch, customer number and currency,
 * each read and written by plain getters and setters under capitalized JSON keys.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Currency;

public class CheckingAccountConfirmBody {
    @SerializedName("Branch")
    private Branch branch;

    /**
     * The customer number is kept as a String, so leading zeros and digits beyond numeric range
     * stay exactly as sent.
     */
    @SerializedName("CustomerNo")
    private String customerNo;

    @SerializedName("Currency")
    private Currency currency;

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public String getCustomerNo() {
        return customerNo;
    }

    public void setCustomerNo(String customerNo) {
        this.customerNo = customerNo;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }
}
