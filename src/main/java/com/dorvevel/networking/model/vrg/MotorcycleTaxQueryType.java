/*
 * Lists the ways a motorcycle tax query can be made, each constant carrying an integer code that
 * getMotorcycleTaxQueryType returns.
 */
package com.dorvevel.networking.model.vrg;

public enum MotorcycleTaxQueryType {
    Undefined(0),
    Period(1), //Dönem
    SlipNo(2);//Makbuz No

    private int motorcycleTaxQueryType;

    MotorcycleTaxQueryType(int motorcycleTaxQueryType) {
        this.motorcycleTaxQueryType = motorcycleTaxQueryType;
    }

    public final int getMotorcycleTaxQueryType() {
        return motorcycleTaxQueryType;
    }
}
