/*
 * Holds the summary row of a tax debt as Gson maps it from JSON: payer details, file and slip
 * numbers, period, tax code and three Amount values for main, sub and total tax. Besides plain
 * accessors it offers getFormattedPeriod, which reads the period through getPeriod, so a subclass
 * that overrides that getter feeds it too. MotorcycleTaxDebtListItem and
 * MotorcycleTaxDebtListItemModel extend it with their own keys, and a subclass that declared one
 * of these keys again would make Gson reject the class for duplicate field names. Unlike the
 * detail row, this class does not implement Serializable.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;

public class BaseTaxDebtListItem {
    @SerializedName("CollectionFileNo")
    private String collectionFileNo;
    /**
     * Primitive fields such as this one stay 0 when the key is missing, since Gson leaves Java's
     * default in place; object fields stay null.
     */
    @SerializedName("CompanyType")
    private int companyType;
    @SerializedName("DefermentFileNo")
    private String defermentFileNo;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("Identification")
    private Identification identification;
    @SerializedName("MainTaxAmount")
    private Amount mainTaxAmount;
    @SerializedName("PaymentPlanDocumentNo")
    private String paymentPlanDocumentNo;
    @SerializedName("PaymentPlanMainOID")
    private String paymentPlanMainOID;
    /**
     * The raw period string that getFormattedPeriod shortens.
     */
    @SerializedName("Period")
    private String period;
    @SerializedName("SlipNo")
    private String slipNo;
    @SerializedName("SubTaxAmount")
    private Amount subTaxAmount;
    /**
     * TaxCode arrives as a number and is held in a long; a non-numeric value makes Gson fail to
     * parse the whole row.
     */
    @SerializedName("TaxCode")
    private long taxCode;
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public String getCollectionFileNo() {
        return collectionFileNo;
    }

    public void setCollectionFileNo(String collectionFileNo) {
        this.collectionFileNo = collectionFileNo;
    }

    public int getCompanyType() {
        return companyType;
    }

    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    public String getDefermentFileNo() {
        return defermentFileNo;
    }

    public void setDefermentFileNo(String defermentFileNo) {
        this.defermentFileNo = defermentFileNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public Identification getIdentification() {
        return identification;
    }

    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    public Amount getMainTaxAmount() {
        return mainTaxAmount;
    }

    public void setMainTaxAmount(Amount mainTaxAmount) {
        this.mainTaxAmount = mainTaxAmount;
    }

    public String getPaymentPlanDocumentNo() {
        return paymentPlanDocumentNo;
    }

    public void setPaymentPlanDocumentNo(String paymentPlanDocumentNo) {
        this.paymentPlanDocumentNo = paymentPlanDocumentNo;
    }

    public String getPaymentPlanMainOID() {
        return paymentPlanMainOID;
    }

    public void setPaymentPlanMainOID(String paymentPlanMainOID) {
        this.paymentPlanMainOID = paymentPlanMainOID;
    }

    public String getPeriod() {
        return period;
    }

    /**
     * Keeps the first four characters when period is longer than three: "201803" gives "2018", and
     * "12" stays "12". period must not be null, since length() is called on it. This goes
     * through getPeriod() rather than reading the field directly.
     */
    public String getFormattedPeriod() {
        String period = getPeriod();
        // With the test length > 3, a four-character period such as "2018" goes through
        // substring(0, 4) and comes back whole, and an empty string is returned unchanged.
        if (period.length() > 3) {
            return period.substring(0, 4);
        } else {
            return period;
        }
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getSlipNo() {
        return slipNo;
    }

    public void setSlipNo(String slipNo) {
        this.slipNo = slipNo;
    }

    public Amount getSubTaxAmount() {
        return subTaxAmount;
    }

    public void setSubTaxAmount(Amount subTaxAmount) {
        this.subTaxAmount = subTaxAmount;
    }

    public long getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(long taxCode) {
        this.taxCode = taxCode;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
