/*
 * A read-only, Gson-filled quote for one currency, holding buying, selling, effective buying and
 * effective selling rates. It has no setters and no constructor, so values arrive only through
 * deserialization.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

public class CurrencyRate {
    @SerializedName("Currency")
    private Currency currency;

    /**
     * The rates are boxed Float values. A missing key stays null, and unboxing it into a float
     * throws NullPointerException.
     */
    @SerializedName("BuyingRate")
    private Float buyingRate;

    @SerializedName("SellingRate")
    private Float sellingRate;

    @SerializedName("EffectiveBuyingRate")
    private Float effectiveBuyingRate;

    @SerializedName("EffectiveSellingRate")
    private Float effectiveSellingRate;

    public Currency getCurrency() {
        return currency;
    }

    public Float getEffectiveBuyingRate(){
        return effectiveBuyingRate;
    }

    public Float getEffectiveSellingRate(){
        return effectiveSellingRate;
    }

    public Float getBuyingRate() {
        return buyingRate;
    }

    public Float getSellingRate() {
        return sellingRate;
    }
}
