/*
 * Holds an orange limit reply: a suggested credit amount, available overdraft and card amounts,
 * the orange limit and its available part, three has-flags, an active flag and a message. Gson
 * fills the private fields from the annotated keys. The getters and setters only read and write
 * those fields, so no limit or availability is computed here.
 */
package com.dorvevel.networking.model.response.loan;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class GetCustomerOrangeLimitResponse
{
    /**
     * Amount fields stay null when absent; for example, a reply with only HasOrangeLimit set to
     * true still returns null from getOrangeLimit().
     */
    @SerializedName("SuggestedCreditAmount")
    private Amount mSuggestedCreditAmount;
    /**
     * The key strings must stay spelled exactly as here, AvaliableCurrentOverdraft included,
     * because Gson matches them character for character. The Java names can change without
     * affecting parsing.
     */
    @SerializedName("AvaliableCurrentOverdraft")
    private Amount mAvaliableCurrentOverdraft;
    @SerializedName("AvaliableCurrentCCard")
    private Amount mAvaliableCurrentCCard;
    @SerializedName("OrangeLimit")
    private Amount mOrangeLimit;
    @SerializedName("OrangeLimitAvaliable")
    private Amount mOrangeLimitAvaliable;
    /**
     * Primitive booleans read as false when their key is absent or null. A missing HasOrangeLimit,
     * HasCCard, HasOverdraft or OrangeLimitIsActive therefore looks the same as an explicit false.
     */
    @SerializedName("OrangeLimitIsActive")
    private boolean mOrangeLimitIsActive;
    @SerializedName("Message")
    private String mMessage;
    @SerializedName("HasOrangeLimit")
    private boolean mHasOrangeLimit;
    @SerializedName("HasCCard")
    private boolean mHasCCard;
    @SerializedName("HasOverdraft")
    private boolean mHasOverdraft;

    public Amount getSuggestedCreditAmount() {
        return mSuggestedCreditAmount;
    }

    public Amount getAvaliableCurrentOverdraft() {
        return mAvaliableCurrentOverdraft;
    }

    public Amount getAvaliableCurrentCCard() {
        return mAvaliableCurrentCCard;
    }

    public Amount getOrangeLimit() {
        return mOrangeLimit;
    }

    public Amount getOrangeLimitAvaliable() {
        return mOrangeLimitAvaliable;
    }

    public boolean isOrangeLimitIsActive() {
        return mOrangeLimitIsActive;
    }



    public String getMessage() {
        return mMessage;
    }

    public boolean isHasOrangeLimit() {
        return mHasOrangeLimit;
    }

    public void setHasOrangeLimit(boolean mHasOrangeLimit) {
        this.mHasOrangeLimit = mHasOrangeLimit;
    }

    public void setSuggestedCreditAmount(Amount mSuggestedCreditAmount) {
        this.mSuggestedCreditAmount = mSuggestedCreditAmount;
    }

    public void setAvaliableCurrentOverdraft(Amount mAvaliableCurrentOverdraft) {
        this.mAvaliableCurrentOverdraft = mAvaliableCurrentOverdraft;
    }

    public void setAvaliableCurrentCCard(Amount mAvaliableCurrentCCard) {
        this.mAvaliableCurrentCCard = mAvaliableCurrentCCard;
    }

    public void setOrangeLimit(Amount mOrangeLimit) {
        this.mOrangeLimit = mOrangeLimit;
    }

    public void setOrangeLimitAvaliable(Amount mOrangeLimitAvaliable) {
        this.mOrangeLimitAvaliable = mOrangeLimitAvaliable;
    }

    public void setOrangeLimitIsActive(boolean mOrangeLimitIsActive) {
        this.mOrangeLimitIsActive = mOrangeLimitIsActive;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public void setHasCCard(boolean mHasCCard) {
        this.mHasCCard = mHasCCard;
    }

    public void setHasOverdraft(boolean mHasOverdraft) {
        this.mHasOverdraft = mHasOverdraft;
    }

    public boolean isHasCCard() {
        return mHasCCard;
    }

    public boolean isHasOverdraft() {
        return mHasOverdraft;
    }
}
