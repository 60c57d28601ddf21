/*
 * Reply payload read from the ConvertibleCustNoList key into a list of
 * OrangeConvertableCustomerNumberListItem. The accessors use the longer name
 * ConvertableCustomerNumberList while the field and key keep the short form.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.OrangeConvertableCustomerNumberListItem;

import java.util.List;

public class GetIsOrangeAccountConvertableResponse {
    @SerializedName("ConvertibleCustNoList")
    private List<OrangeConvertableCustomerNumberListItem> mConvertibleCustNoList;

    /**
     * Null when the reply lacked the key; an empty JSON array gives an empty list.
     */
    public List<OrangeConvertableCustomerNumberListItem> getConvertableCustomerNumberList() {
        return mConvertibleCustNoList;
    }

    public void setConvertableCustomerNumberList(List<OrangeConvertableCustomerNumberListItem> mConvertibleCustNoList) {
        this.mConvertibleCustNoList = mConvertibleCustNoList;
    }

}
