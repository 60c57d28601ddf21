/*
 * Holds the SSIAccountancyList array. Decoding depends only on the JSON key: renaming the field or
 * the accessors leaves it intact, but changing the key breaks it.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.vrg.SSIAccountancy;

import java.util.List;

public class GetSSIAccountancyListResponse {

    @SerializedName("SSIAccountancyList")
    private List<SSIAccountancy> mSSIAccountancies;

    public void setSSIAccountancies(List<SSIAccountancy> SSIAccountancies) {
        this.mSSIAccountancies = SSIAccountancies;
    }

    public List<SSIAccountancy> getSSIAccountancies() {
        return mSSIAccountancies;
    }
}
