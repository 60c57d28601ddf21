/*
 * Wraps one currency calculation detail object read from the key PublicCurrencyApplicationDetail.
 */
package com.dorvevel.networking.model.response.calculation_tools;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.PublicCurrencyApplicationDetail;

public class CurrencyCalculatorResponse {
    @SerializedName("PublicCurrencyApplicationDetail")
    private PublicCurrencyApplicationDetail publicCurrencyApplicationDetail;

    /**
     * Returns null when the reply has no PublicCurrencyApplicationDetail object.
     */
    public PublicCurrencyApplicationDetail getPublicCurrencyApplicationDetail() {
        return publicCurrencyApplicationDetail;
    }

    public void setPublicCurrencyApplicationDetail(PublicCurrencyApplicationDetail publicCurrencyApplicationDetail) {
        this.publicCurrencyApplicationDetail = publicCurrencyApplicationDetail;
    }
}
