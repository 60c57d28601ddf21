package com.dorvevel.networking.model.fon;

/**
 * A / B funds
 */
public enum FundStatusType {

    /**
     * Codes 0 to 3 follow declaration order. There is no setter, so each code is fixed.
     */
    Undefined(0),

    /**
     * A Funds
     */
    A(1),

    /**
     * B Funds
     */
    B(2),

    /**
     * All Funds
     */
    All(3);

    private int fundStatusType;

    FundStatusType(int fundStatusType) {
        this.fundStatusType = fundStatusType;
    }

    public final int getFundStatusType() {
        return fundStatusType;
    }
}
