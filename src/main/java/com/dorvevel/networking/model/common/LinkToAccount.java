/*
 * Pairs one account entry with a primary-preference value, filled from the JSON keys Account and
 * Primary.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Java serialization of an instance also needs AccountListItem and PreferenceYesNoBoth to be
 * serializable, since both fields are non-transient.
 */
public class LinkToAccount implements Serializable {

    @SerializedName("Account")
    private AccountListItem mAccountListItem;

    @SerializedName("Primary")
    private PreferenceYesNoBoth mPrimary;


    public AccountListItem getAccountListItem() {
        return mAccountListItem;
    }

    public void setAccountListItem(AccountListItem accountListItem) {
        this.mAccountListItem = accountListItem;
    }

    public PreferenceYesNoBoth getPrimary() {
        return mPrimary;
    }

    public void setPrimary(PreferenceYesNoBoth primary) {
        this.mPrimary = primary;
    }
}
