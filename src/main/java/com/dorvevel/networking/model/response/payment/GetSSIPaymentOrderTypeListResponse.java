/*
 * Reads the SSIOrderTypeList array into the same item type used for payment type lists. There is
 * no setter, and the list is null when the key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.List;

public class GetSSIPaymentOrderTypeListResponse {

    @SerializedName("SSIOrderTypeList")
    private List<SSITaxPaymentTypeListItemModel> list;

    public List<SSITaxPaymentTypeListItemModel> getList() {
        return list;
    }
}
