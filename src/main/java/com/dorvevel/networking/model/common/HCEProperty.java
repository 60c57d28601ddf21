/*
 * Groups card state read from JSON: three Boolean flags for having, creating and deleting a card,
 * plus registration, provisioned-card and card-auth objects nested under Registration,
 * ProvisionCard and ProvisionCardAuth. Every field has a plain getter and setter.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HCEProperty implements Serializable {
    /**
     * The flags are Boolean wrappers, so each is null when its key is missing. Unboxing a null
     * flag in a condition throws NullPointerException, so callers must check it before testing it.
     */
    @SerializedName("HasCard")
    private Boolean hasCard;

    @SerializedName("CreateCardAvailability")
    private Boolean createCardAvailability;

    @SerializedName("DeleteCardAvailability")
    private Boolean deleteCardAvailability;

    /**
     * Nested objects are null when their key is absent, so chains such as
     * getHceRegistration().getStatus() need a null check first.
     */
    @SerializedName("Registration")
    private HceRegistration mHceRegistration;

    @SerializedName("ProvisionCard")
    private HceProvisionCard mHceProvisionCard;

    @SerializedName("ProvisionCardAuth")
    private HceProvisionCardAuth mHceProvisionCardAuth;

    public Boolean getHasCard() {
        return hasCard;
    }

    public Boolean getCreateCardAvailability() {
        return createCardAvailability;
    }

    public Boolean getDeleteCardAvailability() {
        return deleteCardAvailability;
    }

    public HceRegistration getHceRegistration() {
        return mHceRegistration;
    }

    public HceProvisionCard getHceProvisionCard() {
        return mHceProvisionCard;
    }

    public HceProvisionCardAuth getHceProvisionCardAuth() {
        return mHceProvisionCardAuth;
    }

    public void setHasCard(Boolean hasCard) {
        this.hasCard = hasCard;
    }

    public void setCreateCardAvailability(Boolean createCardAvailability) {
        this.createCardAvailability = createCardAvailability;
    }

    public void setDeleteCardAvailability(Boolean deleteCardAvailability) {
        this.deleteCardAvailability = deleteCardAvailability;
    }

    public void setHceRegistration(HceRegistration mHceRegistration) {
        this.mHceRegistration = mHceRegistration;
    }

    public void setHceProvisionCard(HceProvisionCard mHceProvisionCard) {
        this.mHceProvisionCard = mHceProvisionCard;
    }

    public void setHceProvisionCardAuth(HceProvisionCardAuth mHceProvisionCardAuth) {
        this.mHceProvisionCardAuth = mHceProvisionCardAuth;
    }
}
