/*
 * Maps account transfer status to fixed codes: 1 for OK, and the negative codes -1 and -2 for the
 * two refusal cases.
 */
package com.dorvevel.networking.model.mbr;

public enum AccountStatusEnum {
    OkForTransfer(1),
    NotOkForTransfers(-1),
    NotINGAccount(-2);

    private int accountStatus;

    /**
     * There is no reverse lookup from code to constant.
     */
    AccountStatusEnum(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public final int getAccountStatus() {
        return this.accountStatus;
    }
}
