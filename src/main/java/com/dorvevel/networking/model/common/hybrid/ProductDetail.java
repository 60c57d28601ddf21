/*
 * Holds the state of one product application as read by Gson: typed application and product
 * statuses, the product itself, reference and hybrid identifiers, the workflow step and a list of
 * Parameter entries. It has no setters, and every field is a reference type, so any key absent
 * from the JSON reads as null.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import com.dorvevel.networking.model.common.Parameter;
import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {

    @SerializedName("ApplicationStatus")
    private ApplicationStatus applicationStatus;

    /**
     * An unrecognized status string reads as null here instead of failing the parse.
     */
    @SerializedName("ProductStatus")
    private HybridProductStatus ProductStatus;

    @SerializedName("ChannelCode")
    private Double ChannelCode;

    @SerializedName("Product")
    private HybridProduct Product;

    @SerializedName("ReferenceNumber")
    private String ReferenceNumber;

    /**
     * Numeric JSON values land in Double, so an identifier of 42 comes back as 42.0 and prints
     * that way; whole numbers stay exact only up to 2^53.
     */
    @SerializedName("HybridID")
    private Double HybridID;

    @SerializedName("WorkFlowStep")
    private String WorkFlowStep;

    @SerializedName("Parameters")
    private List<Parameter> Parameters;

    @SerializedName("CustomerApproval")
    private Double CustomerApproval;

    @SerializedName("IsResultImportant")
    private Boolean IsResultImportant;

    @SerializedName("IsWorkable")
    private Boolean IsWorkable;


    public ApplicationStatus getApplicationStatus() {
        return applicationStatus;
    }

    public Double getChannelCode() {
        return ChannelCode;
    }

    public Double getCustomerApproval() {
        return CustomerApproval;
    }

    public Double getHybridID() {
        return HybridID;
    }

    public List<Parameter> getParameters() {
        return Parameters;
    }

    public HybridProduct getProduct() {
        return Product;
    }

    public HybridProductStatus getProductStatus() {
        return ProductStatus;
    }

    public String getReferenceNumber() {
        return ReferenceNumber;
    }

    public String getWorkFlowStep() {
        return WorkFlowStep;
    }

    public Boolean getIsResultImportant() {
        return IsResultImportant;
    }

    public Boolean getIsWorkable() {
        return IsWorkable;
    }
}
