/*
 * Tags an account as the source (code 0) or the target (code 1) of a transfer.
 */
package com.dorvevel.networking.model.mbr;

public enum AccountTypeEnum {

    FromAccount(0),
    ToAccount(1);

    private int accountType;

    AccountTypeEnum(int accountType) {
        this.accountType = accountType;
    }

    public final int getAccountType() {
        return this.accountType;
    }
}
