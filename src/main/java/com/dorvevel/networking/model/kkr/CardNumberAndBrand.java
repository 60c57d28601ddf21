package com.dorvevel.networking.model.kkr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class CardNumberAndBrand implements Serializable {

    @SerializedName("BrandType")
    private String brandType;

    @SerializedName("CardNumber")
    private String cardNumber;

    public String getBrandType() {
        return brandType;
    }

    public void setBrandType(String brandType) {
        this.brandType = brandType;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }
}
