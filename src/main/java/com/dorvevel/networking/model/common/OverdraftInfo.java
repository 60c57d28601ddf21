/*
 * Overdraft state of an account: a presence flag and three amounts, each taken as sent by the
 * server under its JSON key. The class does not relate the amounts to each other; for example, it
 * never checks that available plus used equals the limit.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OverdraftInfo implements Serializable {

    @SerializedName("AvailableLimit")
    private Amount availableLimit;
    /**
     * False both when the server says false and when the key is missing.
     */
    @SerializedName("HasOverdraftAccount")
    private boolean hasOverdraftAccount;
    /**
     * When the key is absent, each Amount field stays null, so callers must check for null before
     * formatting.
     */
    @SerializedName("Limit")
    private Amount limit;
    @SerializedName("UsedLimit")
    private Amount usedLimit;

    public Amount getAvailableLimit() {
        return availableLimit;
    }

    public void setAvailableLimit(Amount availableLimit) {
        this.availableLimit = availableLimit;
    }

    public boolean isHasOverdraftAccount() {
        return hasOverdraftAccount;
    }

    public void setHasOverdraftAccount(boolean hasOverdraftAccount) {
        this.hasOverdraftAccount = hasOverdraftAccount;
    }

    public Amount getLimit() {
        return limit;
    }

    public void setLimit(Amount limit) {
        this.limit = limit;
    }

    public Amount getUsedLimit() {
        return usedLimit;
    }

    public void setUsedLimit(Amount usedLimit) {
        this.usedLimit = usedLimit;
    }
}
