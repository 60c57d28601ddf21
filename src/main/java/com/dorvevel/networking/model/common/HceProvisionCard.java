/*
 * Provisioned card record filled from JSON: reference numbers, DCID, Pan, Psn, reference Pan,
 * status, dates, product codes and counters. It has getters only, so Gson fills the fields through
 * field access, and the class's own API offers no way to change them afterwards.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HceProvisionCard implements Serializable {
    /**
     * This field, registrationRefNo, LastATC and LastSUKCount are Integer wrappers that stay null
     * when their key is absent, so unboxing them needs a null check.
     */
    @SerializedName("RefNo")
    private Integer refNo;

    @SerializedName("RegistrationRefNo")
    private Integer registrationRefNo;

    @SerializedName("DCID")
    private String mDCID;

    @SerializedName("Pan")
    private String pan;

    @SerializedName("Psn")
    private String psn;

    @SerializedName("ReferencePan")
    private String referencePan;

    @SerializedName("Status")
    private String status;

    /**
     * Dates arrive and stay as strings. Nothing here parses or checks their format, so callers
     * that need a Date must parse the string themselves.
     */
    @SerializedName("InsertDate")
    private String insertDate;

    @SerializedName("EffectiveDate")
    private String effectiveDate;

    @SerializedName("ExpiryDate")
    private String expiryDate;

    @SerializedName("ProductCode")
    private String productCode;

    @SerializedName("SubproductCode")
    private String subproductCode;

    @SerializedName("LastATC")
    private Integer lastATC;

    @SerializedName("LastSUKCount")
    private Integer lastSUKCount;

    @SerializedName("ProductDescription")
    private String productDescription;

    public Integer getRefNo() {
        return refNo;
    }

    public Integer getRegistrationRefNo() {
        return registrationRefNo;
    }

    public String getDCID() {
        return mDCID;
    }

    public String getPan() {
        return pan;
    }

    public String getPsn() {
        return psn;
    }

    public String getReferencePan() {
        return referencePan;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public String getStatus() {
        return status;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getSubproductCode() {
        return subproductCode;
    }

    public Integer getLastATC() {
        return lastATC;
    }

    public Integer getLastSUKCount() {
        return lastSUKCount;
    }

    public String getProductDescription() {
        return productDescription;
    }
}
