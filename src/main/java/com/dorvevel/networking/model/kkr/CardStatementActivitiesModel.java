/*
 * Holds one card-statement activity as read from JSON by Gson, with each field bound to a server
 * key through @SerializedName. Most fields have a getter and setter. The installment-cash flag,
 * the HCE flag and the reference number have only getters, so outside this package they are set
 * only by deserialization. The class is Serializable, so an instance can travel in a Bundle or
 * through Java serialization. That works only if the Amount and CardNumberAndBrand values it holds
 * are Serializable as well; otherwise writing fails with NotSerializableException.
 */
package com.dorvevel.networking.model.kkr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class CardStatementActivitiesModel implements Serializable {
    @SerializedName("Amount")
    private Amount amount;

    /**
     * How the "Date" text becomes a Date depends on the date format of the Gson instance in use,
     * not on this class.
     */
    @SerializedName("Date")
    private Date date;

    @SerializedName("Description")
    private String description;

    @SerializedName("MerchantSectorName")
    private String merchantSectorName;

    @SerializedName("NumberAndBrand")
    private CardNumberAndBrand numberAndBrand;

    @SerializedName("Bonus")
    private Amount bonus;

    @SerializedName("PartnerBonus")
    private Amount partnerBonus;

    /**
     * A missing key leaves this false, so an absent flag reads the same as "not the last
     * installment".
     */
    @SerializedName("IsLastInstallment")
    private boolean isLastInstallment;

    /**
     * Package-private with no setter, so only Gson or code in this package can change it; a
     * missing key reads as false.
     */
    @SerializedName("HasInstallmentCashOption")
    boolean hasInstallmentCashOption;

    /**
     * The getter returns this same list reference, so a caller that edits it also changes this
     * model; an absent key leaves it null, not empty.
     */
    @SerializedName("InstallmentDescList")
    private List<String> installmentDescList;

    /**
     * The m prefix stays internal; callers read it through isHceTransaction().
     */
    @SerializedName("IsHceTransaction")
    private boolean mIsHceTransaction;

    /**
     * An int with no setter, which defaults to 0 when the key is absent.
     */
    @SerializedName("TransactionRefNo")
    int transactionRefNo;
    private String searchValues;

    public List<String> getInstallmentDescList() {
        return installmentDescList;
    }

    public void setInstallmentDescList(List<String> installmentDescList) {
        this.installmentDescList = installmentDescList;
    }

    public Amount getAmount() {
        return amount;
    }

    public void setAmount(Amount amount) {
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMerchantSectorName() {
        return merchantSectorName;
    }

    public void setMerchantSectorName(String merchantSectorName) {
        this.merchantSectorName = merchantSectorName;
    }

    public CardNumberAndBrand getNumberAndBrand() {
        return numberAndBrand;
    }

    public void setNumberAndBrand(CardNumberAndBrand numberAndBrand) {
        this.numberAndBrand = numberAndBrand;
    }

    public Amount getBonus() {
        return bonus;
    }

    public void setBonus(Amount bonus) {
        this.bonus = bonus;
    }

    public Amount getPartnerBonus() {
        return partnerBonus;
    }

    public void setPartnerBonus(Amount partnerBonus) {
        this.partnerBonus = partnerBonus;
    }

    public boolean isLastInstallment() {
        return isLastInstallment;
    }

    public void setIsLastInstallment(boolean isLastInstallment) {
        this.isLastInstallment = isLastInstallment;
    }

    public boolean isHasInstallmentCashOption() {
        return hasInstallmentCashOption;
    }

    public int getTransactionRefNo() {
        return transactionRefNo;
    }

    public String getSearchValues() {
        return searchValues;
    }

    public void setSearchValues(String searchValues) {
        this.searchValues = searchValues;
    }

    public boolean isHceTransaction() {
        return mIsHceTransaction;
    }
}
