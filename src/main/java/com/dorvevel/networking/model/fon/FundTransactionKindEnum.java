package com.dorvevel.networking.model.fon;

import java.io.Serializable;

/**
 * Kind of a fund buy/sell transaction.
 */
public enum FundTransactionKindEnum implements Serializable {

    /**
     * Codes 0 to 3 follow declaration order. Gson reads this type by constant name, and the int
     * code is only reachable through getFundTransactionKind.
     */
    Undefined(0),

    /**
     * By amount
     */
    FromAmount(1),

    /**
     * By number of shares
     */
    FromCount(2),

    /**
     * All shares
     */
    All(3);

    private int fundTransactionKind;

    FundTransactionKindEnum(int fundTransactionKind) {
        this.fundTransactionKind = fundTransactionKind;
    }

    public final int getFundTransactionKind() {
        return fundTransactionKind;
    }

    public final void setFundTransactionKind(int fundTransactionKind) {
        this.fundTransactionKind = fundTransactionKind;
    }

}
