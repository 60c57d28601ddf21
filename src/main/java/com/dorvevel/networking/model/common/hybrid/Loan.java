/*
 * Carries a loan offer as read by Gson: the installment options, the first installment date
 * window, confirmed and offered amounts, insurance and health question flags, and overdraft and
 * credit card limit flags. Each Installment entry holds its own PaymentMethod list, so choices
 * nest from loan to maturity to payment method. Gson fills the fields directly by their annotated
 * keys, so the setters serve only code that adjusts the offer after it arrives, for example to
 * record confirmed values.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * With no serialVersionUID declared, Java serialization derives one from the class shape, so
 * adding or removing fields makes previously serialized instances fail to load.
 */
public class Loan implements Serializable {

    /**
     * The list comes straight from JSON in server order; Installment.compareTo allows sorting it
     * by MinAmount when ascending order is needed.
     */
    @SerializedName("InstallmentList")
    private List<Installment> InstallmentList;

    /**
     * The three Date fields must match the date format the Gson instance is set up for; the
     * getters return the stored Date objects, so changing one alters this loan too.
     */
    @SerializedName("FirstInstallmentDate")
    private Date FirstInstallmentDate;

    @SerializedName("FirstInstallmentMaxDate")
    private Date FirstInstallmentMaxDate;

    @SerializedName("FirstInstallmentMinDate")
    private Date FirstInstallmentMinDate;

    /**
     * Primitive, so it reads 0 when the key is absent, while ConfirmedLoanAmount below is a boxed
     * Double that reads null in that case.
     */
    @SerializedName("ConfirmedInstallment")
    private int ConfirmedInstallment;

    /**
     * Boxed like MaxOnlineLoanAmount and OfferedLoanAmount; callers that unbox a null value into a
     * double get a NullPointerException.
     */
    @SerializedName("ConfirmedLoanAmount")
    private Double ConfirmedLoanAmount;

    /**
     * The boolean flags in this block default to false when their keys are missing from the JSON.
     */
    @SerializedName("InsuranceQuestion")
    private boolean InsuranceQuestion;

    @SerializedName("IsHealthy")
    private boolean IsHealthy;

    @SerializedName("IsHealthyQuestion")
    private boolean IsHealthyQuestion;

    @SerializedName("LifeInsurance")
    private boolean LifeInsurance;

    @SerializedName("LoanAmountEditable")
    private boolean LoanAmountEditable;

    @SerializedName("MaxOnlineLoanAmount")
    private Double MaxOnlineLoanAmount;

    @SerializedName("OfferedLoanAmount")
    private Double OfferedLoanAmount;

    @SerializedName("Message")
    private String Message;

    /**
     * The Java field is named mTopMessage, but Gson matches the JSON key TopMessage from the
     * annotation, so renaming the field does not affect parsing while changing the annotation
     * does.
     */
    @SerializedName("TopMessage")
    private String mTopMessage;

    @SerializedName("ShowPaymentMethod")
    private boolean showPaymentMethod;

    @SerializedName("ConfirmedPaymentMethodCode")
    private String confirmedPaymentMethodCode;

    /**
     * Primitive doubles from here on read 0.0 when absent, so a zero amount and a missing amount
     * look the same.
     */
    @SerializedName("SuggestedCreditAmount")
    private double mSuggestedCreditAmount;

    /**
     * The overdraft and credit card values run in parallel, each with an available limit, a show
     * flag and an enabled flag; only the card side also has a warning String.
     */
    @SerializedName("OrangeLimitAvailableOverdraft")
    private double mOrangeLimitAvailableOverdraft;

    @SerializedName("OrangeLimitAvailableCCard")
    private double mOrangeLimitAvailableCCard;

    @SerializedName("ShowOverdraft")
    private boolean mShowOverdraft;

    @SerializedName("ShowCCard")
    private boolean mShowCCard;

    @SerializedName("EnabledOverdraft")
    private boolean mEnabledOverdraft;

    @SerializedName("EnabledCCard")
    private boolean mEnabledCCard;

    @SerializedName("CCardWarning")
    private String mCCardWarning;

    /**
     * Boxed and with no setter, so it stays null when the key is absent; unboxing it straight into
     * a boolean condition then throws NullPointerException.
     */
    @SerializedName("LoanInstallmentEditable")
    private Boolean mLoanInstallmentEditable;

    public List<Installment> getInstallmentList() {
        return InstallmentList;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up in this
     * loan.
     */
    public void setInstallmentList(List<Installment> installmentList) {
        InstallmentList = installmentList;
    }

    public Date getFirstInstallmentDate() {
        return FirstInstallmentDate;
    }

    public void setFirstInstallmentDate(Date firstInstallmentDate) {
        FirstInstallmentDate = firstInstallmentDate;
    }

    public Date getFirstInstallmentMaxDate() {
        return FirstInstallmentMaxDate;
    }

    public void setFirstInstallmentMaxDate(Date firstInstallmentMaxDate) {
        FirstInstallmentMaxDate = firstInstallmentMaxDate;
    }

    public Date getFirstInstallmentMinDate() {
        return FirstInstallmentMinDate;
    }

    public void setFirstInstallmentMinDate(Date firstInstallmentMinDate) {
        FirstInstallmentMinDate = firstInstallmentMinDate;
    }

    public int getConfirmedInstallment() {
        return ConfirmedInstallment;
    }

    public void setConfirmedInstallment(int confirmedInstallment) {
        ConfirmedInstallment = confirmedInstallment;
    }

    public Double getConfirmedLoanAmount() {
        return ConfirmedLoanAmount;
    }

    /**
     * Accepts null, which getConfirmedLoanAmount then returns unchanged.
     */
    public void setConfirmedLoanAmount(Double confirmedLoanAmount) {
        ConfirmedLoanAmount = confirmedLoanAmount;
    }

    public boolean getInsuranceQuestion() {
        return InsuranceQuestion;
    }

    public void setInsuranceQuestion(boolean insuranceQuestion) {
        InsuranceQuestion = insuranceQuestion;
    }

    public boolean getIsHealthy() {
        return IsHealthy;
    }

    public void setIsHealthy(boolean isHealthy) {
        IsHealthy = isHealthy;
    }

    public boolean getIsHealthyQuestion() {
        return IsHealthyQuestion;
    }

    public void setIsHealthyQuestion(boolean isHealthyQuestion) {
        IsHealthyQuestion = isHealthyQuestion;
    }

    public boolean getLifeInsurance() {
        return LifeInsurance;
    }

    public void setLifeInsurance(boolean lifeInsurance) {
        LifeInsurance = lifeInsurance;
    }

    public boolean getLoanAmountEditable() {
        return LoanAmountEditable;
    }

    public void setLoanAmountEditable(boolean loanAmountEditable) {
        LoanAmountEditable = loanAmountEditable;
    }

    public Double getMaxOnlineLoanAmount() {
        return MaxOnlineLoanAmount;
    }

    public void setMaxOnlineLoanAmount(Double maxOnlineLoanAmount) {
        MaxOnlineLoanAmount = maxOnlineLoanAmount;
    }

    public Double getOfferedLoanAmount() {
        return OfferedLoanAmount;
    }

    public void setOfferedLoanAmount(Double offeredLoanAmount) {
        OfferedLoanAmount = offeredLoanAmount;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getTopMessage() {
        return mTopMessage;
    }

    public void setTopMessage(String topMessage) {
        mTopMessage = topMessage;
    }

    public boolean isShowPaymentMethod() {
        return showPaymentMethod;
    }

    public void setShowPaymentMethod(boolean showPaymentMethod) {
        this.showPaymentMethod = showPaymentMethod;
    }

    public String getConfirmedPaymentMethodCode() {
        return confirmedPaymentMethodCode;
    }

    public void setConfirmedPaymentMethodCode(String confirmedPaymentMethodCode) {
        this.confirmedPaymentMethodCode = confirmedPaymentMethodCode;
    }

    public double getSuggestedCreditAmount() {
        return mSuggestedCreditAmount;
    }

    public void setSuggestedCreditAmount(double amount) {
        mSuggestedCreditAmount = amount;
    }

    public double getOrangeLimitAvailableOverdraft() {
        return mOrangeLimitAvailableOverdraft;
    }

    public void setOrangeLimitAvailableOverdraft(double orangeLimitAvailableOverdraft) {
        mOrangeLimitAvailableOverdraft = orangeLimitAvailableOverdraft;
    }

    public double getOrangeLimitAvailableCCard() {
        return mOrangeLimitAvailableCCard;
    }

    public void setOrangeLimitAvailableCCard(double orangeLimitAvailableCCard) {
        mOrangeLimitAvailableCCard = orangeLimitAvailableCCard;
    }

    public boolean isShowOverdraft() {
        return mShowOverdraft;
    }

    public void setShowOverdraft(boolean showOverdraft) {
        mShowOverdraft = showOverdraft;
    }

    public boolean isShowCCard() {
        return mShowCCard;
    }

    public void setShowCCard(boolean showCCard) {
        mShowCCard = showCCard;
    }

    public boolean isEnabledOverdraft() {
        return mEnabledOverdraft;
    }

    public void setEnabledOverdraft(boolean enabledOverdraft) {
        mEnabledOverdraft = enabledOverdraft;
    }

    public boolean isEnabledCCard() {
        return mEnabledCCard;
    }

    public void setEnabledCCard(boolean enabledCCard) {
        mEnabledCCard = enabledCCard;
    }

    public String getCCardWarning() {
        return mCCardWarning;
    }

    public void setCCardWarning(String CCardWarning) {
        mCCardWarning = CCardWarning;
    }

    public Boolean getLoanInstallmentEditable() {
        return mLoanInstallmentEditable;
    }
}
