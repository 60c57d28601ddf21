/*
 * Describes a card's brand: its name, principle, product and sub-product codes, and principle
 * name. CardModel reads productCode and principle from it to classify a card.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardBrandType implements Serializable {
    @SerializedName("BrandName")
    private String brandName;
    @SerializedName("Principle")
    private String principle;
    @SerializedName("ProductCode")
    private String productCode;
    @SerializedName("PrincipleName")
    private String principleName;
    /**
     * The capitalised field name has no effect on JSON, which uses the annotation key.
     */
    @SerializedName("SubProductCode")
    private String SubProductCode;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPrinciple() {
        return principle;
    }

    public void setPrinciple(String principle) {
        this.principle = principle;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getSubProductCode() {
        return SubProductCode;
    }

    public void setSubProductCode(String subProductCode) {
        // The parameter and field names differ in case, so the assignment needs no this. prefix.
        SubProductCode = subProductCode;
    }

    /**
     * Read-only: there is no setter, so only deserialization fills it.
     */
    public String getPrincipleName() {
        return principleName;
    }
}
