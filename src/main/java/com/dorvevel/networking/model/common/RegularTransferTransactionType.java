/*
 * Transfer transaction kinds, each paired with a fixed code from 0 to 8 that
 * getRegularTransferTransactionType returns, so a code stays the same even if the constants are
 * reordered.
 */
package com.dorvevel.networking.model.common;

public enum RegularTransferTransactionType {
    Undefined(0),
    TRANSFER_TO_NAME(1),
    TRANSFER_TO_ACCOUNT(2),
    EFT_TO_NAME(3),
    EFT_TO_IBAN(4),
    EFT_TO_CARD(5),
    TRANSFER_TO_IBAN(6),
    SWIFT(7),
    ORDERED_SWIFT(8);

    private int mTransactionType;

    RegularTransferTransactionType(int transactionType) {
        mTransactionType = transactionType;
    }

    public final int getRegularTransferTransactionType() {
        return mTransactionType;
    }
}
