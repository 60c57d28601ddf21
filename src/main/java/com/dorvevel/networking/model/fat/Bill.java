package com.dorvevel.networking.model.fat;

import com.dorvevel.networking.model.common.Amount;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class Bill implements Serializable, Cloneable {

    @SerializedName("Amount")
    private Amount amount;

    @SerializedName("LastPaymentDate")
    private Date lastPaymentDate;

    @SerializedName("DisplayedBillNo")
    private String displayedBillNo;

    @SerializedName("IsDelayed")
    private boolean isDelayed;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getDisplayedBillNo() {
        return displayedBillNo;
    }

    public void setDisplayedBillNo(String displayedBillNo) {
        this.displayedBillNo = displayedBillNo;
    }

    public boolean getIsDelayed() {
        return isDelayed;
    }

    public void setIsDelayed(boolean isDelayed) {
        this.isDelayed = isDelayed;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
