/*
 * Transfer kinds IntraBank and EFT, with codes 0 and 1 read through getRegularTransactionType.
 */
package com.dorvevel.networking.model.common;

public enum RegularTransactionType {
    IntraBank(0),
    EFT(1);

    private int mRegularTransactionType;

    RegularTransactionType(int regularTransactionType) {
        mRegularTransactionType = regularTransactionType;
    }

    public final int getRegularTransactionType() {
        return mRegularTransactionType;
    }
}
