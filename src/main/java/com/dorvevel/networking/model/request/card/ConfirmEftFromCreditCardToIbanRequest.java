/*
 * Confirm request for an EFT from a credit card to an IBAN. It carries the card, verification
 * values, installment count, target IBAN, beneficiary identification, amount, date, explanation
 * and payment type, plus four brokerage fields, and expects
 * CompositionResponse<ConfirmEftFromCreditCardToIbanResponse>. Most accessors keep the field
 * prefix, as in getmAmount and setmToIBAN, while the payment type and brokerage accessors use
 * plain names such as getPaymentType. Fields and methods are interleaved, but Gson reads only the
 * annotated fields, so their placement does not change the keys.
 */
package com.dorvevel.networking.model.request.card;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;

import java.lang.reflect.Type;
import java.util.Date;

public class ConfirmEftFromCreditCardToIbanRequest extends CompositionRequest {


    /**
     * Null until setmCardVerificationValues runs. The card accessors sit between this block and
     * the IBAN fields.
     */
    @SerializedName("CardVerificationValues")
    private CardVerificationValues mCardVerificationValues;

    /**
     * A primitive int, so it is sent as 0 when setmSelectedNumberOfInstallment is never called.
     */
    @SerializedName("SelectedNumberOfInstallment")
    private int mSelectedNumberOfInstallment;

    public int getmSelectedNumberOfInstallment() {
        return mSelectedNumberOfInstallment;
    }

    public void setmSelectedNumberOfInstallment(int mSelectedNumberOfInstallment) {
        this.mSelectedNumberOfInstallment = mSelectedNumberOfInstallment;
    }

    /**
     * Keyed CreditCard, as in the cash advance requests, not FromCreditCard as in
     * ConfirmEftFromCreditCardToCreditCardRequest.
     */
    @SerializedName("CreditCard")
    private Card mCreditCard;

    public CardVerificationValues getmCardVerificationValues() {
        return mCardVerificationValues;
    }

    public void setmCardVerificationValues(CardVerificationValues mCardVerificationValues) {
        this.mCardVerificationValues = mCardVerificationValues;
    }

    public Card getmCreditCard() {
        return mCreditCard;
    }

    public void setmCreditCard(Card mCreditCard) {
        this.mCreditCard = mCreditCard;
    }

    /**
     * The key is ToIBAN with a capital IBAN, and it must match exactly, since Gson compares names
     * case-sensitively.
     */
    @SerializedName("ToIBAN")
    private IBAN mToIBAN;

    @SerializedName("BeneficiaryIdentification")
    private Identification mBeneficiaryIdentification;

    /**
     * The Amount object is stored as given, not copied, so later changes to it by the caller show
     * up in this request.
     */
    @SerializedName("Amount")
    private Amount mAmount;

    /**
     * A mutable Date held by reference, so later edits to the passed object change the serialized
     * value.
     */
    @SerializedName("Date")
    private Date mDate;

    @SerializedName("Explanation")
    private String mExplanation;

    public IBAN getmToIBAN() {
        return mToIBAN;
    }

    public void setmToIBAN(IBAN mToIBAN) {
        this.mToIBAN = mToIBAN;
    }

    public Identification getmBeneficiaryIdentification() {
        return mBeneficiaryIdentification;
    }

    public void setmBeneficiaryIdentification(Identification mBeneficiaryIdentification) {
        this.mBeneficiaryIdentification = mBeneficiaryIdentification;
    }

    public Amount getmAmount() {
        return mAmount;
    }

    public void setmAmount(Amount mAmount) {
        this.mAmount = mAmount;
    }

    public Date getmDate() {
        return mDate;
    }

    public void setmDate(Date mDate) {
        this.mDate = mDate;
    }

    public String getmExplanation() {
        return mExplanation;
    }

    public void setmExplanation(String mExplanation) {
        this.mExplanation = mExplanation;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmEftFromCreditCardToIbanResponse>>() {
        }.getType();
    }

    /**
     * Declared after getResponseType yet serialized like the fields above. Null until
     * setPaymentType runs.
     */
    @SerializedName("PaymentType")
    private PaymentType paymentType;

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    /**
     * The brokerage name, identity and account travel as plain Strings with no format checks here.
     * They stay null unless set, whatever the IsBrokeragePage flag holds.
     */
    @SerializedName("BrokerageCustomerName")
    private String brokerageCustomerName;

    @SerializedName("BrokerageCustomerIdentity")
    private String brokerageCustomerIdentity;

    @SerializedName("BrokerageCustomerAccount")
    private String brokerageCustomerAccount;

    /**
     * A primitive boolean sent as IsBrokeragePage. It is false until setBrokeragePage(true) runs,
     * and its getter follows the is-prefix form, isBrokeragePage.
     */
    @SerializedName("IsBrokeragePage")
    private boolean brokeragePage;

    public String getBrokerageCustomerName() {
        return brokerageCustomerName;
    }

    public void setBrokerageCustomerName(String brokerageCustomerName) {
        this.brokerageCustomerName = brokerageCustomerName;
    }

    public String getBrokerageCustomerIdentity() {
        return brokerageCustomerIdentity;
    }

    public void setBrokerageCustomerIdentity(String brokerageCustomerIdentity) {
        this.brokerageCustomerIdentity = brokerageCustomerIdentity;
    }

    public String getBrokerageCustomerAccount() {
        return brokerageCustomerAccount;
    }

    public void setBrokerageCustomerAccount(String brokerageCustomerAccount) {
        this.brokerageCustomerAccount = brokerageCustomerAccount;
    }

    public boolean isBrokeragePage() {
        return brokeragePage;
    }

    public void setBrokeragePage(boolean brokeragePage) {
        this.brokeragePage = brokeragePage;
    }
}
