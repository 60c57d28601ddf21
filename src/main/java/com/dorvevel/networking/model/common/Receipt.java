/*
 * Holds receipt data read from JSON and builds a dash-joined reference from it. The date stays a
 * string, and getDateObj parses it on each call. The register and mUserId accessors share one
 * field.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.DateConverter;

import java.io.Serializable;
import java.util.Date;

public class Receipt implements Serializable {
    @SerializedName("Branch")
    private Branch mBranch;

    @SerializedName("UserId")
    private long mUserId;

    @SerializedName("TransactionNo")
    private long mReceiptNo;

    @SerializedName("Date")
    private String mDate;

    public Branch getBranch() {
        return mBranch;
    }

    public void setBranch(Branch branch) {
        mBranch = branch;
    }

    public String getDate() {
        return mDate;
    }

    /**
     * Any exception from DateConverter.toDate is caught here and null is returned in its place.
     */
    public Date getDateObj() {
        try {
            return DateConverter.toDate(mDate);
        } catch (Exception e) {
            return null;
        }
    }

    public void setDate(String date) {
        mDate = date;
    }

    public long getReceiptNo() {
        return mReceiptNo;
    }

    public void setReceiptNo(long receiptNo) {
        mReceiptNo = receiptNo;
    }

    public long getRegister() {
        return mUserId;
    }

    /**
     * Also pushes the value into the branch's condition when a branch is set; setmUserId writes
     * the same field without that step.
     */
    public void setRegister(long condition) {
        mUserId = condition;
        if (mBranch != null) {
            mBranch.setBranchCondition(condition);
        }
    }

    /**
     * Joins the fields with dashes: branch code 12, user id 5 and receipt 900 give the formatted
     * date followed by -12-5-900.
     */
    public String getRegisterString() {
        return String.format("%s-%d-%d-%d", DateConverter.formatDateDDMMYYYY(getDateObj()), getBranch().getCode(), getRegister(), getReceiptNo());
    }

    public long getmUserId() {
        return mUserId;
    }

    public void setmUserId(long mUserId) {
        this.mUserId = mUserId;
    }

}
