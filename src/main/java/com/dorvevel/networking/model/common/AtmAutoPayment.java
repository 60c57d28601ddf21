/*
 * Mutable Gson model holding an amount, a card, and a start date and an end date, each of which
 * can be replaced after parsing through its setter.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class AtmAutoPayment implements Serializable {

    @SerializedName("Amount")
    private Amount amount;

    /**
     * Although the field is named cardNo, it holds a whole Card object read from the CardNo key,
     * not a plain number string.
     */
    @SerializedName("CardNo")
    private Card cardNo;

    @SerializedName("EndDate")
    private Date endDate;

    @SerializedName("StartDate")
    private Date startDate;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Card getCardNo() {
        return cardNo;
    }

    public void setCardNo(Card cardNo) {
        this.cardNo = cardNo;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
}
