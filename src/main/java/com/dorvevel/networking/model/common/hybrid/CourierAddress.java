/*
 * Courier address record that Gson maps from the Address, AddressId and RefNo JSON keys into
 * m-prefixed fields. toString returns only the address text, so any String conversion of an
 * instance shows that text, not the ids.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourierAddress implements Serializable {

    @SerializedName("Address")
    private String mAddress;

    @SerializedName("AddressId")
    private int mAddressId;

    @SerializedName("RefNo")
    private int mRefNo;

    public String getAddress() {
        return mAddress;
    }

    public void setAddress(String address) {
        mAddress = address;
    }

    public int getAddressId() {
        return mAddressId;
    }

    public void setAddressId(int addressId) {
        mAddressId = addressId;
    }

    public int getRefNo() {
        return mRefNo;
    }

    public void setRefNo(int refNo) {
        mRefNo = refNo;
    }

    @Override
    public String toString() {
        return mAddress;
    }
}
