/*
 * Holds a card's usage permissions as a Serializable, Gson-mapped value: four boolean switches and
 * two PreferenceYesNoBoth choices. Each field is bound by @SerializedName to a capitalised JSON
 * key, and Gson writes those fields directly by reflection. So the annotation values, not the Java
 * names, fix the wire format. Instances come from Gson or from the six-argument constructor, and
 * the setters then change single fields in place.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CardPermissionSettings implements Serializable {

    @SerializedName("ShoppingOnInternet")
    private boolean mShoppingOnInternet;

    @SerializedName("ShoppingOnTelephone")
    private boolean mShoppingOnTelephone;

    /**
     * The JSON key is QuasiCash, while the field, its accessors and the constructor parameter are
     * spelled Quashi. Renaming the Java side leaves parsing unchanged, because Gson matches only
     * the annotation value.
     */
    @SerializedName("QuasiCash")
    private boolean mQuashiCash;

    @SerializedName("AutomaticLimitIncreasing")
    private boolean mAutomaticLimitIncreasing;

    /**
     * A three-way preference rather than a boolean. It stays null when the JSON omits the key or
     * the constructor receives null.
     */
    @SerializedName("Authorization")
    private PreferenceYesNoBoth mAuthorization;

    @SerializedName("AbroadTransaction")
    private PreferenceYesNoBoth mAbroadTransaction;

    /**
     * Parameters follow field declaration order. The last two have the same type, so swapping
     * authorization and abroadTransaction at a call site still compiles.
     */
    public CardPermissionSettings(boolean isShoppingOnInternet, boolean isShoppingOnTelephone,
                                  boolean isQuashiCash, boolean isAutomaticLimitIncreasing,
                                  PreferenceYesNoBoth authorization, PreferenceYesNoBoth abroadTransaction) {
        this.mShoppingOnInternet = isShoppingOnInternet;
        this.mShoppingOnTelephone = isShoppingOnTelephone;
        this.mQuashiCash = isQuashiCash;
        this.mAutomaticLimitIncreasing = isAutomaticLimitIncreasing;
        this.mAuthorization = authorization;
        this.mAbroadTransaction = abroadTransaction;
    }

    public boolean getShoppingOnInternet() {
        return mShoppingOnInternet;
    }

    public void setShoppingOnInternet(boolean mShoppingOnInternet) {
        this.mShoppingOnInternet = mShoppingOnInternet;
    }

    public boolean getShoppingOnTelephone() {
        return mShoppingOnTelephone;
    }

    public void setShoppingOnTelephone(boolean mShoppingOnTelephone) {
        this.mShoppingOnTelephone = mShoppingOnTelephone;
    }

    public boolean getQuashiCash() {
        return mQuashiCash;
    }

    public void setQuashiCash(boolean mQuashiCash) {
        this.mQuashiCash = mQuashiCash;
    }

    public boolean getAutomaticLimitIncreasing() {
        return mAutomaticLimitIncreasing;
    }

    public void setAutomaticLimitIncreasing(boolean mAutomaticLimitIncreasing) {
        this.mAutomaticLimitIncreasing = mAutomaticLimitIncreasing;
    }

    /**
     * Unlike the boolean accessors, the two enum accessors keep the m prefix in their names:
     * getmAuthorization, setmAuthorization, getmAbroadTransaction and setmAbroadTransaction.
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
