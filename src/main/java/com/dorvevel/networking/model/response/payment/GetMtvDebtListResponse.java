/*
 * Holds the reply to a debt query: two string identifiers, a debt list and a tax office. Gson sets
 * each from its JSON key and leaves it null when that key is absent. Setters let other code build
 * or change the object, and the getters return the stored objects themselves.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.TaxOffice;
import com.dorvevel.networking.model.vrg.MotorcycleTaxDebtListItemModel;

import java.util.List;

public class GetMtvDebtListResponse {

    @SerializedName("OrgoID")
    private String orgoID;
    @SerializedName("Reference")
    private String reference;
    /**
     * An empty DebtList array gives an empty list, while a missing key gives null, so callers must
     * handle both cases.
     */
    @SerializedName("DebtList")
    private List<MotorcycleTaxDebtListItemModel> debtList;
    @SerializedName("TaxOffice")
    private TaxOffice taxOffice;

    public String getOrgoID() {
        return orgoID;
    }

    public void setOrgoID(String orgoID) {
        this.orgoID = orgoID;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public List<MotorcycleTaxDebtListItemModel> getDebtList() {
        return debtList;
    }

    public void setDebtList(List<MotorcycleTaxDebtListItemModel> debtList) {
        this.debtList = debtList;
    }

    public TaxOffice getTaxOffice() {
        return taxOffice;
    }

    public void setTaxOffice(TaxOffice taxOffice) {
        this.taxOffice = taxOffice;
    }
}
