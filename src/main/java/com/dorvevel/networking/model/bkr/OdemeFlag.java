/*
 * Three payment-flag states, each tied to an integer code from 0 to 2 that getOdemeFlag returns.
 */
package com.dorvevel.networking.model.bkr;

public enum OdemeFlag {

    BakiyeYetersiz(0),
    BakiyeTamaminaYeterli(1),
    BakiyeTamaminaYetersiz(2);

    private int odemeFlag;

    OdemeFlag(int odemeFlag) {
        this.odemeFlag = odemeFlag;
    }

    public final int getOdemeFlag() {
        return odemeFlag;
    }
}
