/*
 * Carries the data for confirming an MTV payment of a motorcycle tax debt: the paying account or
 * credit card, the selected debt item, plate number, query type, tax office, period year, slip
 * number, reference, installment number and record settings. Each field has a getter and setter,
 * and Gson writes it under the key in its @SerializedName, so renaming a Java field does not
 * change the JSON. getResponseType names CompositionResponse of ConfirmMtvPaymentResponse as the
 * reply type. Unlike the bill and top-up confirm requests, this class does not implement
 * Serializable.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.TaxOffice;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMtvPaymentResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxDebtListItemModel;
import com.dorvevel.networking.model.vrg.MotorcycleTaxQueryType;
import com.dorvevel.networking.model.vrg.PlateNo;

import java.lang.reflect.Type;

public class ConfirmMtvPaymentRequest extends CompositionRequest {

    @SerializedName("Account")
    private Account account;
    @SerializedName("Debt")
    private MotorcycleTaxDebtListItemModel debt;
    /**
     * The only primitive field here, so it is always written, as false when never set. Every other
     * field is an object or String and stays null until set.
     */
    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;
    @SerializedName("OrgoID")
    private String orgoID;
    @SerializedName("PeriodYear")
    private String periodYear;
    @SerializedName("PlateNo")
    private PlateNo plateNo;
    @SerializedName("QueryType")
    private MotorcycleTaxQueryType queryType;
    /**
     * Nothing in this class ties RecordName to IsRecordedTransfer, so a name can be set while the
     * flag stays false.
     */
    @SerializedName("RecordName")
    private String recordName;
    @SerializedName("Reference")
    private String reference;
    @SerializedName("SlipNo")
    private String slipNo;
    @SerializedName("TaxOffice")
    private TaxOffice taxOffice;
    @SerializedName("CreditCard")
    private Card creditCard;
    /**
     * Kept as a String, so whatever text the caller sets is sent unchanged; null when not set.
     */
    @SerializedName("MtvInstallmentNumber")
    private String mMtvInstallmentNumber;
    
    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public MotorcycleTaxDebtListItemModel getDebt() {
        return debt;
    }

    public void setDebt(MotorcycleTaxDebtListItemModel debt) {
        this.debt = debt;
    }

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    /**
     * Gson uses the field and its annotation, not this accessor, so the setter's name does not
     * affect the key.
     */
    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public String getOrgoID() {
        return orgoID;
    }

    public void setOrgoID(String orgoID) {
        this.orgoID = orgoID;
    }

    public String getPeriodYear() {
        return periodYear;
    }

    public void setPeriodYear(String periodYear) {
        this.periodYear = periodYear;
    }

    public PlateNo getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(PlateNo plateNo) {
        this.plateNo = plateNo;
    }

    public MotorcycleTaxQueryType getQueryType() {
        return queryType;
    }

    public void setQueryType(MotorcycleTaxQueryType queryType) {
        this.queryType = queryType;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSlipNo() {
        return slipNo;
    }

    public void setSlipNo(String slipNo) {
        this.slipNo = slipNo;
    }

    public TaxOffice getTaxOffice() {
        return taxOffice;
    }

    public void setTaxOffice(TaxOffice taxOffice) {
        this.taxOffice = taxOffice;
    }

    public Card getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(Card creditCard) {
        this.creditCard = creditCard;
    }

    public String getMtvInstallmentNumber() {
        return mMtvInstallmentNumber;
    }

    public void setMtvInstallmentNumber(String mMtvInstallmentNumber) {
        this.mMtvInstallmentNumber = mMtvInstallmentNumber;
    }
    
    @Override
    public Type getResponseType() {
        // The empty braces create the anonymous subclass that lets TypeToken capture
        // CompositionResponse<ConfirmMtvPaymentResponse> with its type argument intact.
        return new TypeToken<CompositionResponse<ConfirmMtvPaymentResponse>>() {
        }.getType();
    }
}
