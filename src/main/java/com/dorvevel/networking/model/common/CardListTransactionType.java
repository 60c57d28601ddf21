/*
 * Maps card-list transaction kinds to integer codes and resolves a string key back to a constant,
 * first by numeric code and then by constant name.
 */
package com.dorvevel.networking.model.common;

public enum CardListTransactionType {
    Undefined(0),
    Shopping(1),
    Payment(2),
    CashAdvance(3),
    CashAdvanceWithInstallment(4),
    PinLoad(5),
    PinChange(6),
    BillPayment(7),
    MtvPayment(8),
    Insurance(9),
    AtmAutoPayment(10),
    PosPaymentLimit(11),
    CardPassword(12),
    MyCards(13),
    /**
     * The codes skip 14 and 16, so those keys resolve to null.
     */
    ActiveCards(15),
    OnlyActiveDebitCard(17);


    private int transactionType;

    CardListTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public final int getTransactionType() {
        return transactionType;
    }

    /**
     * Example: "7" matches BillPayment by code, and "BillPayment" matches it by name; "14", "07"
     * and null match nothing and give null. The first loop has no break, so a later code match
     * would overwrite an earlier one.
     */
    public static CardListTransactionType fromKey(String value) {
        CardListTransactionType cardListTransactionType = null;
        for (CardListTransactionType transactionType : CardListTransactionType.values()) {
            if (("" + transactionType.getTransactionType()).equals(value)) {
                cardListTransactionType = transactionType;
            }
        }
        if (cardListTransactionType == null) {
            for (CardListTransactionType transactionType : CardListTransactionType.values()) {
                if (transactionType.name().equals(value)) {
                    return transactionType;
                }
            }
        }

        return cardListTransactionType;
    }
}
