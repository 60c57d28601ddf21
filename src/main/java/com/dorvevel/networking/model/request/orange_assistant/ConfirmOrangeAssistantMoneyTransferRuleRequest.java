/*
 * Request for confirming an assistant money-transfer rule that extends CompositionRequest
 * directly, outside the EFT confirm hierarchy. It carries a rule, source and destination accounts,
 * amount, explanation, debit card, IBAN and payment type under fixed JSON keys. Every field has a
 * getter and setter except the payment type, which only has a setter. Its reply type matches the
 * recorded variant: a CompositionResponse wrapping
 * ConfirmOrangeAssistantMoneyTransferRuleResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

import java.lang.reflect.Type;

public class ConfirmOrangeAssistantMoneyTransferRuleRequest extends CompositionRequest {


    /**
     * Serialized as Rule, the same key the EFT confirm requests use for their OaRuleModel.
     */
    @SerializedName("Rule")
    private OaRuleModel mOaRuleModel;

    @SerializedName("ToAccount")
    private Account mToAccount;

    @SerializedName("Amount")
    private Amount mAmount;

    @SerializedName("Explanation")
    private String mExplanation;

    @SerializedName("FromAccount")
    private Account mFromAccount;

    /**
     * The key DebitCard matches the recorded variant, which stores the same Card type under it.
     */
    @SerializedName("DebitCard")
    private Card mDebitCard;

    @SerializedName("PaymentType")
    private PaymentType mPaymentType;

    public OaRuleModel getOaRuleModel() {
        return mOaRuleModel;
    }

    public void setOaRuleModel(OaRuleModel oaRuleModel) {
        this.mOaRuleModel = oaRuleModel;
    }

    public Account getToAccount() {
        return mToAccount;
    }

    public void setToAccount(Account toAccount) {
        this.mToAccount = toAccount;
    }

    public Amount getAmount() {
        return mAmount;
    }

    public void setAmount(Amount amount) {
        this.mAmount = amount;
    }

    public String getExplanation() {
        return mExplanation;
    }

    public void setExplanation(String explanation) {
        this.mExplanation = explanation;
    }

    public Account getFromAccount() {
        return mFromAccount;
    }

    public void setFromAccount(Account fromAccount) {
        this.mFromAccount = fromAccount;
    }

    public Card getDebitCard() {
        return mDebitCard;
    }

    public void setDebitCard(Card debitCard) {
        this.mDebitCard = debitCard;
    }

    /**
     * Accessor pair for the IBAN field declared further down the class.
     */
    public IBAN getIban() {
        return mIban;
    }

    public void setIban(IBAN iban) {
        this.mIban = iban;
    }

    /**
     * The only field without a getter.
     */
    public void setPaymentType(PaymentType paymentType) {
        this.mPaymentType = paymentType;
    }


    /**
     * Declared below the accessors, but its place in the class does not change the IBAN key it
     * maps to.
     */
    @SerializedName("IBAN")
    private IBAN mIban;


    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmOrangeAssistantMoneyTransferRuleResponse>>() {
        }.getType();
    }
}
