/*
 * Holds the reply to a traffic fine debt query, with the same four JSON keys as
 * GetMtvDebtListResponse but with traffic fine items. Gson fills each field from its key and
 * leaves null for any key that is absent.
 */
package com.dorvevel.networking.model.response.payment;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.TaxOffice;
import com.dorvevel.networking.model.vrg.TrafficFineDebtListItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * Writing an instance with Java serialization also requires TaxOffice and the list's item type to
 * be Serializable.
 */
public class GetTrafficFineDebtListResponse implements Serializable {

    @SerializedName("OrgoID")
    private String orgoID;
    @SerializedName("Reference")
    private String reference;
    /**
     * An empty DebtList array gives an empty list, while a missing key gives null.
     */
    @SerializedName("DebtList")
    private List<TrafficFineDebtListItemModel> debtList;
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

    public List<TrafficFineDebtListItemModel> getDebtList() {
        return debtList;
    }

    public void setDebtList(List<TrafficFineDebtListItemModel> debtList) {
        this.debtList = debtList;
    }

    public TaxOffice getTaxOffice() {
        return taxOffice;
    }

    public void setTaxOffice(TaxOffice taxOffice) {
        this.taxOffice = taxOffice;
    }
}
