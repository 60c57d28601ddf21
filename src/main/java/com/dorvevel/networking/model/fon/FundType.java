/*
 * Lists four fund kinds, each with a fixed int code from 0 to 3 that getFundType returns and
 * nothing can change.
 */
package com.dorvevel.networking.model.fon;

import java.io.Serializable;

/**
 * Type of the Fund
 */
public enum FundType implements Serializable{

    Undefined(0),

    OrderedFund(1),

    CashFund(2),

    PrivateFund(3);

    private int fundType;

    FundType(int fundType) {
        this.fundType = fundType;
    }

    public final int getFundType() {
        return fundType;
    }

}
