/*
 * Holds the arrival times offered for one address and one courier vendor, as Gson reads them from
 * AddressId, ArrivalTimeList and CourierVendorId.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CourierArrivalTimeInfoItem implements Serializable {

    @SerializedName("AddressId")
    private int mAddressId;

    @SerializedName("ArrivalTimeList")
    private ArrayList<ArrivalTime> mArrivalTimeList;

    @SerializedName("CourierVendorId")
    private double mCourierVendorId;

    public int getAddressId() {
        return mAddressId;
    }

    public void setAddressId(int addressId) {
        mAddressId = addressId;
    }

    /**
     * Returns the stored list itself, so changes the caller makes show up in this item. It is null
     * when the JSON had no ArrivalTimeList.
     */
    public ArrayList<ArrivalTime> getArrivalTimeList() {
        return mArrivalTimeList;
    }

    public void setArrivalTimeList(ArrayList<ArrivalTime> arrivalTimeList) {
        mArrivalTimeList = arrivalTimeList;
    }

    public double getCourierVendorId() {
        return mCourierVendorId;
    }

    public void setCourierVendorId(double courierVendorId) {
        mCourierVendorId = courierVendorId;
    }

}
