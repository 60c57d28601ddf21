/*
 * Selection state with codes 0, 1 and 2 in declaration order, so each code equals its ordinal;
 * getAutomaticPaymentSelectedOrNot returns it.
 */
package com.dorvevel.networking.model.common;

public enum AutomaticPaymentSelectedOrNot {
    Undefined(0),
    Yes(1),
    No(2);

    private int mAutomaticPaymentSelectedOrNot;

    AutomaticPaymentSelectedOrNot(int automaticPaymentSelectedOrNot) {
        this.mAutomaticPaymentSelectedOrNot = automaticPaymentSelectedOrNot;
    }

    public final int getAutomaticPaymentSelectedOrNot() {
        return mAutomaticPaymentSelectedOrNot;
    }
}
