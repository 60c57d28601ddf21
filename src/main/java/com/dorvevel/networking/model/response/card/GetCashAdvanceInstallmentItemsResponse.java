/*
 * Gson maps the "NumberOfInstallment" JSON array onto an int array, which a plain getter and
 * setter read and write.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;

public class GetCashAdvanceInstallmentItemsResponse {

    @SerializedName("NumberOfInstallment")
    private int[] mNumberOfInstallment;

    public int[] getNumberOfInstallment() {
        return mNumberOfInstallment;
    }

    public void setNumberOfInstallment(int[] mNumberOfInstallment) {
        this.mNumberOfInstallment = mNumberOfInstallment;
    }
}
