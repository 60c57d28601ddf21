/*
 * Holds the parsed body of a reply listing recorded transactions. Gson reads them from the
 * "BeneficiaryList" key, the same key the top-up reply uses, into an ArrayList.
 */
package com.dorvevel.networking.model.response.recorded_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.ArrayList;

public class GetRecordedTransactionListResponse {
    @SerializedName("BeneficiaryList")
    private ArrayList<RecordedTransactionModel> beneficiaryList;

    /**
     * The type is ArrayList rather than List, so callers get index-based list methods without a
     * cast.
     */
    public ArrayList<RecordedTransactionModel> getBeneficiaryList() {
        return beneficiaryList;
    }

    public void setBeneficiaryList(ArrayList<RecordedTransactionModel> beneficiaryList) {
        this.beneficiaryList = beneficiaryList;
    }
}
