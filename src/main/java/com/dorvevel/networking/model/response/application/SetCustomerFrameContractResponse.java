/*
 * Contract status, message and error number parsed from a contract reply, each with a getter and
 * setter.
 */
package com.dorvevel.networking.model.response.application;

import com.google.gson.annotations.SerializedName;

public class SetCustomerFrameContractResponse {
    /**
     * Boxed Boolean, so it is null when the key is absent; check for null before unboxing.
     */
    @SerializedName("ContractStatus")
    private Boolean contractStatus;
    @SerializedName("ContractMessage")
    private String contractMessage;
    /**
     * An absent key leaves 0, the int default.
     */
    @SerializedName("ContractErrorNo")
    private int contractErrorNo;

    public Boolean getContractStatus() {
        return contractStatus;
    }

    public void setContractStatus(Boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getContractMessage() {
        return contractMessage;
    }

    public void setContractMessage(String contractMessage) {
        this.contractMessage = contractMessage;
    }

    public int getContractErrorNo() {
        return contractErrorNo;
    }

    public void setContractErrorNo(int contractErrorNo) {
        this.contractErrorNo = contractErrorNo;
    }
}
