/*
 * Wraps the list of accumulating orange orders sent under OrderList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.List;

public class GetAccumulatingOrangeOrderListResponse {

    @SerializedName("OrderList")
    private List<AccumulatingOrangeModel> orangeOrderList;

    /**
     * This getter and setter pair, named for an account list, reads and writes the OrderList
     * entries.
     */
    public List<AccumulatingOrangeModel> getAccountList() {
        return orangeOrderList;
    }

    public void setAccountList(List<AccumulatingOrangeModel> orangeOrderList) {
        this.orangeOrderList = orangeOrderList;
    }

}
