package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * An account as the backend names it: branch, number, order, type and currency.
 */
public class Account implements Serializable {

    @SerializedName("Branch")
    private Branch branch;

    @SerializedName("Number")
    private String number;

    @SerializedName("Order")
    private int order;

    @SerializedName("Type")
    private String type;

    @SerializedName("Currency")
    private Currency currency;

    @SerializedName("Category")
    private AccountCategory category;

    @SerializedName("Iban")
    private IBAN iban;

    @SerializedName("IsMenkul")
    private boolean isMenkul;

    public boolean isMenkul() {
        return isMenkul;
    }

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public AccountCategory getCategory() {
        return category;
    }

    public void setCategory(AccountCategory category) {
        this.category = category;
    }

    public IBAN getIban() {
        return iban;
    }

    public void setIban(IBAN iban) {
        this.iban = iban;
    }

    /**
     * Branch code, number and order, as the account is written on screen.
     */
    public String getFormattedString() {
        return (branch != null ? branch.getCode() : "") + "-" + number + "-" + order;
    }
}
