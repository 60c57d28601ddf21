/*
 * Holds the parsed body of a reply listing recorded mobile top-ups. Gson reads them from the
 * "BeneficiaryList" key into MobileTopUpRecord items.
 */
package com.dorvevel.networking.model.response.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.fat.MobileTopUpRecord;

import java.util.List;

public class GetRecordedMobileTopUpListResponse {
    @SerializedName("BeneficiaryList")
    private List<MobileTopUpRecord> beneficiaryList;

    /**
     * Returns null if the key was missing from the JSON.
     */
    public List<MobileTopUpRecord> getBeneficiaryList() {
        return beneficiaryList;
    }

    public void setBeneficiaryList(List<MobileTopUpRecord> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }
}
