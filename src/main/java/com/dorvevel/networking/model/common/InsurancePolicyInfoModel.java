/*
 * Holds one insurance policy's details as Gson fills them from JSON, with each field bound to the
 * key named in its @SerializedName annotation. Callers read and overwrite values through plain
 * getter and setter pairs that do no checking or conversion, so whatever the JSON or a setter
 * supplied is returned unchanged.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization of an instance also writes its Amount and Date fields, so a non-null
 * paymentAmount needs Amount to be Serializable; with no serialVersionUID declared, adding or
 * changing fields changes the computed one and stops older serialized copies from being read.
 */
public class InsurancePolicyInfoModel implements Serializable {
    @SerializedName("Company")
    private String company;
    @SerializedName("CompanyNo")
    private int companyNo;
    @SerializedName("FirstInsuredName")
    private String firstInsuredName;
    @SerializedName("IdentityNo")
    private String identityNo;
    @SerializedName("InstallmentNumber")
    private int installmentNumber;
    @SerializedName("PaymentAmount")
    private Amount paymentAmount;
    @SerializedName("PaymentFrequency")
    private String paymentFrequency;
    @SerializedName("PaymentType")
    private String paymentType;
    @SerializedName("PolicyEndDate")
    private Date policyEndDate;
    @SerializedName("PolicyNo")
    private String policyNo;
    @SerializedName("PolicyStartDate")
    private Date policyStartDate;
    @SerializedName("PolicyStatus")
    private String policyStatus;
    @SerializedName("ProductNameEng")
    private String productNameEng;
    @SerializedName("ProductNameTr")
    private String productNameTr;
    @SerializedName("SecondInsuredName")
    private String secondInsuredName;

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public int getCompanyNo() {
        return companyNo;
    }

    public void setCompanyNo(int companyNo) {
        this.companyNo = companyNo;
    }

    public String getFirstInsuredName() {
        return firstInsuredName;
    }

    public void setFirstInsuredName(String firstInsuredName) {
        this.firstInsuredName = firstInsuredName;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public int getInstallmentNumber() {
        return installmentNumber;
    }

    public void setInstallmentNumber(int installmentNumber) {
        this.installmentNumber = installmentNumber;
    }

    public Amount getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Amount paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getPaymentFrequency() {
        return paymentFrequency;
    }

    public void setPaymentFrequency(String paymentFrequency) {
        this.paymentFrequency = paymentFrequency;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * Returns the stored Date object itself, so a caller that calls setTime on it changes this
     * model too; the same holds for getPolicyStartDate.
     */
    public Date getPolicyEndDate() {
        return policyEndDate;
    }

    public void setPolicyEndDate(Date policyEndDate) {
        this.policyEndDate = policyEndDate;
    }

    public String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(String policyNo) {
        this.policyNo = policyNo;
    }

    public Date getPolicyStartDate() {
        return policyStartDate;
    }

    public void setPolicyStartDate(Date policyStartDate) {
        this.policyStartDate = policyStartDate;
    }

    public String getPolicyStatus() {
        return policyStatus;
    }

    public void setPolicyStatus(String policyStatus) {
        this.policyStatus = policyStatus;
    }

    public String getProductNameEng() {
        return productNameEng;
    }

    public void setProductNameEng(String productNameEng) {
        this.productNameEng = productNameEng;
    }

    public String getProductNameTr() {
        return productNameTr;
    }

    public void setProductNameTr(String productNameTr) {
        this.productNameTr = productNameTr;
    }

    public String getSecondInsuredName() {
        return secondInsuredName;
    }

    public void setSecondInsuredName(String secondInsuredName) {
        this.secondInsuredName = secondInsuredName;
    }
}
