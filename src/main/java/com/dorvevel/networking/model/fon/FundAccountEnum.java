/*
 * Lists fund account kinds, each tied to an int code through getFundAccountEnum. The codes are 0,
 * 2 and 3, so they differ from ordinal() after Undefined.
 */
package com.dorvevel.networking.model.fon;

public enum FundAccountEnum {
    Undefined(0),
    FundAccumulating(2),
    FundPackage(3),
    ;

    private int fundAccountEnum;

    FundAccountEnum(int fundAccountEnum) {
        this.fundAccountEnum = fundAccountEnum;
    }

    public final int getFundAccountEnum() {
        return fundAccountEnum;
    }
}
