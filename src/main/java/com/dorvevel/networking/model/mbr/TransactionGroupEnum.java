/*
 * Names six transaction groups, each with a fixed int code. The codes run 0 to 5 in declaration
 * order, so here they equal ordinal(), though only the stored code stays fixed if the constants
 * are reordered.
 */
package com.dorvevel.networking.model.mbr;

public enum TransactionGroupEnum {

    Undefined(0),
    InternalMoneyTransfer(1),
    EFT(2),
    Investment(3),
    Payment(4),
    CreditCard(5);

    private int transactionGroup;

    TransactionGroupEnum(int transactionGroup) {
        this.transactionGroup = transactionGroup;
    }

    public final int getTransactionGroup() {
        return transactionGroup;
    }
}
