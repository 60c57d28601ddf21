/*
 * Holds the parsed body of a reply listing POS payment limits as DailyLimit items. The list is
 * read from the "PosPaymentLimitList" key.
 */
package com.dorvevel.networking.model.response.quick_menu;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DailyLimit;

import java.util.List;

public class GetPosPaymentLimitResponse {
    @SerializedName("PosPaymentLimitList")
    private List<DailyLimit> posPaymentLimitList;

    /**
     * Returns null if the key was missing from the JSON.
     */
    public List<DailyLimit> getPosPaymentLimitList() {
        return posPaymentLimitList;
    }

    public void setPosPaymentLimitList(List<DailyLimit> posPaymentLimitList) {
        this.posPaymentLimitList = posPaymentLimitList;
    }
}
