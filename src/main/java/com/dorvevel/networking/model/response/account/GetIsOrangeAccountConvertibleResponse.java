/*
 * Wraps the customer numbers whose orange account can be converted, each an
 * OrangeConvertibleCustomerNumberListItem read from ConvertibleCustNoList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OrangeConvertibleCustomerNumberListItem;

import java.util.List;

public class GetIsOrangeAccountConvertibleResponse {
    @SerializedName("ConvertibleCustNoList")
    private List<OrangeConvertibleCustomerNumberListItem> mConvertibleCustNoList;

    /**
     * The accessors are named getConvertableCustomerNumberList and
     * setConvertableCustomerNumberList, while the JSON key stays ConvertibleCustNoList.
     */
    public List<OrangeConvertibleCustomerNumberListItem> getConvertableCustomerNumberList() {
        return mConvertibleCustNoList;
    }

    public void setConvertableCustomerNumberList(List<OrangeConvertibleCustomerNumberListItem> mConvertibleCustNoList) {
        this.mConvertibleCustNoList = mConvertibleCustNoList;
    }
}
