/*
 * Describes one SSI payment type, built either through its constructor or by Gson, and compared
 * only by its integer payment type code.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SSITaxPaymentTypeListItemModel implements Serializable {

    @SerializedName("PaymentTypeCode")
    private int paymentTypeCode;
    @SerializedName("PaymentTypeField")
    private SSITaxPaymentTypeField taxPaymentTypeField;
    @SerializedName("PaymentTypeDescription")
    private String paymentTypeDescription;

    public SSITaxPaymentTypeListItemModel(int paymentTypeCode, SSITaxPaymentTypeField taxPaymentTypeField, String paymentTypeDescription) {
        this.paymentTypeCode = paymentTypeCode;
        this.taxPaymentTypeField = taxPaymentTypeField;
        this.paymentTypeDescription = paymentTypeDescription;
    }

    public int getPaymentTypeCode() {
        return paymentTypeCode;
    }

    public SSITaxPaymentTypeField getTaxPaymentTypeField() {
        return taxPaymentTypeField;
    }

    public String getPaymentTypeDescription() {
        return paymentTypeDescription;
    }

    /**
     * Returns the description, or null when none was set.
     */
    @Override
    public String toString() {
        return paymentTypeDescription;
    }

    /**
     * Equality ignores the field and the description: two items with code 3 but different
     * descriptions are equal, and hashCode returns that same code 3, so equals and hashCode stay
     * consistent in hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof SSITaxPaymentTypeListItemModel)
            return ((SSITaxPaymentTypeListItemModel) obj).getPaymentTypeCode() == this.paymentTypeCode;
        else
            return false;
    }

    @Override
    public int hashCode() {
        return paymentTypeCode;
    }
}
