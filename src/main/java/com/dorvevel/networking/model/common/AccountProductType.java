/*
 * Lists account product kinds, each carrying a fixed integer code from 0 to 6 read through
 * GetAccountProductType, matching the constant's ordinal.
 */
package com.dorvevel.networking.model.common;

public enum AccountProductType {
    Undefined(0),
    OrangeAccount(1),
    FundPackageAccount(2),
    InterimAccount(3),
    FundAccumulatingAccount(4),
    NoWorkOverAccount(5),
    eTermAccount(6);

    private int accountProductType;

    AccountProductType(int accountProductType) {
        this.accountProductType = accountProductType;
    }

    public final int GetAccountProductType(){
        return accountProductType;
    }
}
