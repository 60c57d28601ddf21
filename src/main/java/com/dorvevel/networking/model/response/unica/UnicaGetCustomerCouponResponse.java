/*
 * Holds the coupon code parsed from the "CouponCode" key of a reply, with a getter and setter.
 */
package com.dorvevel.networking.model.response.unica;

import com.google.gson.annotations.SerializedName;

public class UnicaGetCustomerCouponResponse {

    @SerializedName("CouponCode")
    private String mCouponCode;

    /**
     * Returns null if the key was absent.
     */
    public String getCouponCode() {
        return mCouponCode;
    }

    public void setCouponCode(String mCouponCode) {
        this.mCouponCode = mCouponCode;
    }
}
