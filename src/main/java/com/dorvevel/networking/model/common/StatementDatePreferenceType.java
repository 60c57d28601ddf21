/*
 * Statement date choices, each paired with a code from 0 to 5 in declaration order, which
 * getStatementDatePreferenceType returns; Undefined holds 0.
 */
package com.dorvevel.networking.model.common;

public enum StatementDatePreferenceType {
    Undefined(0), FirstDay(1), Eighth(2), tenth(3), seventeenth(4), twentyfifth(5);

    private int mStatementDatePreference;


    StatementDatePreferenceType(int type) {
        mStatementDatePreference = type;
    }

    public final int getStatementDatePreferenceType() {
        return mStatementDatePreference;
    }
}
