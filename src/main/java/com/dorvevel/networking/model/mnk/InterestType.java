/*
 * Each interest type carries an int code, returned by getInterestType. For example, Fixed is 1 and
 * PriceIndex is 3.
 */
package com.dorvevel.networking.model.mnk;

public enum InterestType {

    Undefined(0),
    Fixed(1),
    Variable(2),
    PriceIndex(3);

    private int interestType;

    private InterestType(int interestType) {
        this.interestType = interestType;
    }

    public final int getInterestType() {
        return interestType;
    }
}
