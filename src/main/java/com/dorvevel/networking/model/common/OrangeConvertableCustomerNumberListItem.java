/*
 * Gson model holding one customer number under the JSON key "CustomerNumber". The field stays null
 * until the setter or Gson fills it.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

/**
 * OrangeConvertableCustomerNumberListItem class
 */
public class OrangeConvertableCustomerNumberListItem {

    /**
     * item's customer number.
     * Default value is {@code null}.
     */
    @SerializedName("CustomerNumber")
    private String mCustomerNumber;

    public OrangeConvertableCustomerNumberListItem() {

    }

    public void setCustomerNumber(String mCustomerNumber) {
        this.mCustomerNumber = mCustomerNumber;
    }

    public String getCustomerNumber() {
        return mCustomerNumber;
    }
}
