/*
 * Holds read-only insurance policy data from JSON: policy and offer numbers, the premium as an
 * Amount, and an unemployment part made of a flag, an installment figure and an amount. There are
 * no setters, so values change only through deserialization.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

public class PolicyInformation implements Serializable {

    @SerializedName("PolicyNo")
    private String PolicyNo;

    @SerializedName("OfferNo")
    private String OfferNo;

    @SerializedName("PremiumAmount")
    private Amount PremiumAmount;

    /**
     * Primitive, so it reads false when the key is absent, while the two unemployment values next
     * to it read null.
     */
    @SerializedName("UnEmploymentInfo")
    private boolean UnEmploymentInfo;

    @SerializedName("UnEmploymentInstallment")
    private Double UnEmploymentInstallment;

    @SerializedName("UnEmploymentAmount")
    private Amount UnEmploymentAmount;

    public String getPolicyNo() {
        return PolicyNo;
    }

    public String getOfferNo() {
        return OfferNo;
    }

    public Amount getPremiumAmount() {
        return PremiumAmount;
    }

    public boolean isUnEmploymentInfo() {
        return UnEmploymentInfo;
    }

    public Amount getUnEmploymentAmount() {
        return UnEmploymentAmount;
    }

    public Double getUnEmploymentInstallment() {
        return UnEmploymentInstallment;
    }
}
