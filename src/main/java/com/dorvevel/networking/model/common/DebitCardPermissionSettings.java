/*
 * Three card permission preferences serialized under ShoppingOnInternet, Authorization and
 * AbroadTransaction. The only constructor takes all three, and each field has a getter and setter
 * that read or replace it directly.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DebitCardPermissionSettings implements Serializable {

    /**
     * A Boolean wrapper, so it can be null when the JSON omits the key or the constructor is given
     * null; unboxing it then throws NullPointerException.
     */
    @SerializedName("ShoppingOnInternet")
    private Boolean mShoppingOnInternet;

    @SerializedName("Authorization")
    private PreferenceYesNoBoth mAuthorization;

    @SerializedName("AbroadTransaction")
    private PreferenceYesNoBoth mAbroadTransaction;

    public DebitCardPermissionSettings(Boolean shoppingOnInternet, PreferenceYesNoBoth authorization, PreferenceYesNoBoth abroadTransaction) {
        mShoppingOnInternet = shoppingOnInternet;
        mAuthorization = authorization;
        mAbroadTransaction = abroadTransaction;
    }

    public Boolean getShoppingOnInternet() {
        return mShoppingOnInternet;
    }

    public void setShoppingOnInternet(Boolean shoppingOnInternet) {
        mShoppingOnInternet = shoppingOnInternet;
    }

    /**
     * Accessors for the two preference fields keep the m prefix in their names, as in
     * getmAuthorization, unlike the shopping accessors.
     */
    public PreferenceYesNoBoth getmAuthorization() {
        return mAuthorization;
    }

    public void setmAuthorization(PreferenceYesNoBoth mAuthorization) {
        this.mAuthorization = mAuthorization;
    }


    public PreferenceYesNoBoth getmAbroadTransaction() {
        return mAbroadTransaction;
    }

    public void setmAbroadTransaction(PreferenceYesNoBoth mAbroadTransaction) {
        this.mAbroadTransaction = mAbroadTransaction;
    }
}
