/*
 * Describes one sub-company as read from JSON: two payment flags, a numeric code and the list of
 * its utilities. Each utility in turn holds its input fields.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubCompanyModel implements Serializable {
    /**
     * Both flags are primitive, so a missing key reads as false.
     */
    @SerializedName("PartialPaymentAvailable")
    private boolean partialPaymentAvailable;
    @SerializedName("PayMoreAvailable")
    private boolean payMoreAvailable;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("Utilities")
    private List<SubCompanyUtilityModel> utilities;
    @SerializedName("SubCompanyCode")
    private int subCompanyCode;

    public boolean isPartialPaymentAvailable() {
        return partialPaymentAvailable;
    }

    public void setPartialPaymentAvailable(boolean partialPaymentAvailable) {
        this.partialPaymentAvailable = partialPaymentAvailable;
    }

    public boolean isPayMoreAvailable() {
        return payMoreAvailable;
    }

    public void setPayMoreAvailable(boolean payMoreAvailable) {
        this.payMoreAvailable = payMoreAvailable;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this model.
     */
    public List<SubCompanyUtilityModel> getUtilities() {
        return utilities;
    }

    public void setUtilities(List<SubCompanyUtilityModel> utilities) {
        this.utilities = utilities;
    }

    public int getSubCompanyCode() {
        return subCompanyCode;
    }

    public void setSubCompanyCode(int subCompanyCode) {
        this.subCompanyCode = subCompanyCode;
    }


}
