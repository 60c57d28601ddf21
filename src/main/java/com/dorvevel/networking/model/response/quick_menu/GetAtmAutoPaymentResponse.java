/*
 * Holds the parsed body of a reply listing ATM auto payments. Gson maps the "ATMAutoPaymentList"
 * key onto one list field, which has a plain getter and setter.
 */
package com.dorvevel.networking.model.response.quick_menu;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AtmAutoPayment;

import java.util.List;

public class GetAtmAutoPaymentResponse {
    @SerializedName("ATMAutoPaymentList")
    private List<AtmAutoPayment> atmAutoPaymentList;

    /**
     * Returns null if the key was missing from the JSON.
     */
    public List<AtmAutoPayment> getAtmAutoPaymentList() {
        return atmAutoPaymentList;
    }

    public void setAtmAutoPaymentList(List<AtmAutoPayment> atmAutoPaymentList) {
        this.atmAutoPaymentList = atmAutoPaymentList;
    }
}
