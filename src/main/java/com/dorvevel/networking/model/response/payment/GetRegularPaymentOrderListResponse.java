/*
 * Wraps the OrderList array of regular payment orders. The getter returns the stored list itself,
 * and null when the key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;

import java.util.List;

public class GetRegularPaymentOrderListResponse {

    @SerializedName("OrderList")
    private List<RegularPaymentOrderListModel> orderList;

    public List<RegularPaymentOrderListModel> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<RegularPaymentOrderListModel> orderList) {
        this.orderList = orderList;
    }
}
