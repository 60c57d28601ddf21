/*
 * Reads the SSIPaymentTypeList array into a list of item models, exposed only through a getter and
 * null when the key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.List;

public class GetSSIPaymentTypeListResponse {

    @SerializedName("SSIPaymentTypeList")
    private List<SSITaxPaymentTypeListItemModel> list;

    public List<SSITaxPaymentTypeListItemModel> getList() {
        return list;
    }

}
