/*
 * Holds the parsed body of a limits update reply. Gson fills four fields from their named keys: a
 * flag for a limit increase, a flag for more than one phone number, the phone number list and a
 * communication transaction id.
 */
package com.dorvevel.networking.model.response.transaction_limits;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PhoneNumber;

import java.util.List;

public class UpdateUserLimitsResponse {
    /**
     * Primitive fields keep false or 0 when their key is missing. A missing list stays null.
     */
    @SerializedName("IsLimitIncrease")
    private boolean limitIncrease;

    @SerializedName("HasMultiplePhoneNumber")
    private boolean hasMultiplePhoneNumber;

    @SerializedName("PhoneNumberList")
    private List<PhoneNumber> phoneNumberList;

    @SerializedName("CommTransactionId")
    private int mCommTransactionId;

    public boolean isLimitIncrease() {
        return limitIncrease;
    }

    public void setLimitIncrease(boolean limitIncrease) {
        this.limitIncrease = limitIncrease;
    }

    /**
     * The getter joins the "is" prefix to the field's own "has" name, so callers must write
     * isHasMultiplePhoneNumber().
     */
    public boolean isHasMultiplePhoneNumber() {
        return hasMultiplePhoneNumber;
    }

    public void setHasMultiplePhoneNumber(boolean hasMultiplePhoneNumber) {
        this.hasMultiplePhoneNumber = hasMultiplePhoneNumber;
    }

    public List<PhoneNumber> getPhoneNumberList() {
        return phoneNumberList;
    }

    public void setPhoneNumberList(List<PhoneNumber> phoneNumberList) {
        this.phoneNumberList = phoneNumberList;
    }

    /**
     * Unlike the other three fields, this id has no setter.
     */
    public int getCommTransactionId() {
        return mCommTransactionId;
    }
}
