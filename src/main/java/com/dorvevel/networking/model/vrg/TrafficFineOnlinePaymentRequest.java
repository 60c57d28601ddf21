/*
 * Forms the body of a traffic-fine online payment call: Gson writes the debt under the Debt key
 * and two strings under OrgoID and Reference. The debt uses TrafficFineDebtListItemModel, so the
 * detail list inside it is of the Model type. The setters accept null, and with Gson's default
 * settings a null field is left out of the written JSON.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;

/**
 * TrafficFineOnlinePaymentRequest
 */
@SuppressWarnings("unused")
public class TrafficFineOnlinePaymentRequest {

    @SerializedName("Debt")
    private TrafficFineDebtListItemModel debt;
    @SerializedName("OrgoID")
    private String orgoID;
    @SerializedName("Reference")
    private String reference;

    /**
     * 
     * @return
     *     The debt
     */
    public TrafficFineDebtListItemModel getDebt() {
        return debt;
    }

    /**
     * 
     * @param debt
     *     The Debt
     */
    public void setDebt(TrafficFineDebtListItemModel debt) {
        this.debt = debt;
    }

    /**
     * 
     * @return
     *     The orgoID
     */
    public String getOrgoID() {
        return orgoID;
    }

    /**
     * 
     * @param orgoID
     *     The OrgoID
     */
    public void setOrgoID(String orgoID) {
        this.orgoID = orgoID;
    }

    /**
     * 
     * @return
     *     The reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * 
     * @param reference
     *     The Reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }

}
