package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class SecuritiesAccountActivityModel implements Serializable {

    @SerializedName("Date")
    private Date date;

    @SerializedName("Description")
    private String description;

    @SerializedName("Balance")
    private Amount balance;

    @SerializedName("Debit")
    private Amount debit;

    @SerializedName("Credit")
    private Amount credit;

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Amount getBalance() {
        return balance;
    }

    public void setBalance(Amount balance) {
        this.balance = balance;
    }

    public Amount getDebit() {
        return debit;
    }

    public void setDebit(Amount debit) {
        this.debit = debit;
    }

    public Amount getCredit() {
        return credit;
    }

    public void setCredit(Amount credit) {
        this.credit = credit;
    }
}
