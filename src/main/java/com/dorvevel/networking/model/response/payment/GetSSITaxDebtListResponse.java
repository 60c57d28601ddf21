/*
 * Holds the reply to an SSI tax debt query: an identification, the debt list as an ArrayList and a
 * registry number. Gson writes all three, and the class has no setters. Each getter returns null
 * when its key is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.vrg.SSITaxDebt;

import java.util.ArrayList;

public class GetSSITaxDebtListResponse {

    @SerializedName("Identification")
    private Identification mIdentification;
    @SerializedName("DebtList")
    private ArrayList<SSITaxDebt> mDebtList;
    @SerializedName("RegistryNo")
    private String mRegistryNo;

    public Identification getIdentification() {
        return mIdentification;
    }

    public ArrayList<SSITaxDebt> getDebtList() {
        return mDebtList;
    }

    public String getRegistryNo() {
        return mRegistryNo;
    }
}
