/*
 * Holds one detail line of a tax debt as Gson reads it from JSON, each field tied to the key in
 * its @SerializedName annotation and exposed by a plain getter and setter. The motorcycle tax and
 * traffic fine detail rows extend it unchanged. Because it implements Serializable, its Amount
 * field must also be serializable for Java serialization of a row to succeed.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;

public class BaseTaxDebtDetailListItem implements Serializable {
    @SerializedName("Amount")
    private Amount amount;
    /**
     * The key is matched exactly as spelled, "IntallmentNo"; the motorcycle list rows read a
     * differently spelled "InstallmentNo" key into their own field.
     */
    @SerializedName("IntallmentNo")
    private int intallmentNo;
    @SerializedName("OpSatirOID")
    private String opSatirOID;
    @SerializedName("TabloTip")
    private int tabloTip;
    /**
     * TaxCode is a String here, while the summary row BaseTaxDebtListItem holds its TaxCode as a
     * long.
     */
    @SerializedName("TaxCode")
    private String taxCode;
    @SerializedName("TaxName")
    private String taxName;
    @SerializedName("Term")
    private String term;

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public int getIntallmentNo() {
        return intallmentNo;
    }

    public void setIntallmentNo(int intallmentNo) {
        this.intallmentNo = intallmentNo;
    }

    public String getOpSatirOID() {
        return opSatirOID;
    }

    public void setOpSatirOID(String opSatirOID) {
        this.opSatirOID = opSatirOID;
    }

    public int getTabloTip() {
        return tabloTip;
    }

    public void setTabloTip(int tabloTip) {
        this.tabloTip = tabloTip;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
