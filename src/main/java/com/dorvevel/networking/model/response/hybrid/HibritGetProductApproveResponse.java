/*
 * Holds the result of a product approval call: the Product list, the available opening methods, a
 * rejection message, and courier addresses, arrival time items and message text. Gson fills all
 * fields from their JSON keys. Only the rejection message has a setter, so it is the one value
 * callers can replace after parsing.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.CourierAddress;
import com.dorvevel.networking.model.common.hybrid.CourierArrivalTimeInfoItem;
import com.dorvevel.networking.model.common.hybrid.OpeningMethodList;
import com.dorvevel.networking.model.common.hybrid.Product;

import java.util.ArrayList;

public class HibritGetProductApproveResponse extends HibritResponse {

    /**
     * Declared as ArrayList, so Gson builds ArrayList instances for these keys; a missing key
     * leaves the field null.
     */
    @SerializedName("OpeningMethodList")
    private ArrayList<OpeningMethodList> openingMethodList;

    @SerializedName("RejectedMessage")
    private String rejectedMessage;

    @SerializedName("ProductList")
    private ArrayList<Product> productList;

    @SerializedName("CourierAddressList")
    private ArrayList<CourierAddress> mCourierAddressList;

    /**
     * The JSON key is CourierArrivalTimeInfo, while the getter ends in List; both refer to this
     * field.
     */
    @SerializedName("CourierArrivalTimeInfo")
    private ArrayList<CourierArrivalTimeInfoItem> mCourierArrivalTimeInfoList;

    @SerializedName("CourierMessageText")
    private String mCourierMessageText;

    public String getRejectedMessage() {
        return rejectedMessage;
    }

    public void setRejectedMessage(String rejectedMessage) {
        this.rejectedMessage = rejectedMessage;
    }

    public ArrayList<Product> getProductList() {
        return productList;
    }

    public ArrayList<OpeningMethodList> getOpeningMethodList() {
        return openingMethodList;
    }

    public ArrayList<CourierAddress> getCourierAddressList() {
        return mCourierAddressList;
    }

    public ArrayList<CourierArrivalTimeInfoItem> getCourierArrivalTimeInfoList() {
        return mCourierArrivalTimeInfoList;
    }

    public String getCourierMessageText() {
        return mCourierMessageText;
    }
}
