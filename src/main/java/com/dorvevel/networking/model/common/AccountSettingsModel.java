/*
 * Pairs an Account with a visibility flag read by Gson. The key is spelled "Isvisible" and Gson
 * matches names case-sensitively, so an "IsVisible" key leaves the boxed flag null.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccountSettingsModel implements Serializable {
    @SerializedName("Account")
    private Account account;
    @SerializedName("Isvisible")
    private Boolean isVisible;

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public Boolean getIsVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }
}
