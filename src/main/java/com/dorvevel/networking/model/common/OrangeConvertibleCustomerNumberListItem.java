/*
 * Wraps a single customer number under the JSON key "CustomerNumber"; unlike its neighbours in
 * this package, it does not implement Serializable.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class OrangeConvertibleCustomerNumberListItem {
    @SerializedName("CustomerNumber")
    private String mCustomerNumber;

    public void setCustomerNumber(String customerNumber) {
        mCustomerNumber = customerNumber;
    }

    public String getCustomerNumber() {
        return mCustomerNumber;
    }
}
