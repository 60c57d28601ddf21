/*
 * Four marital states, each holding a fixed int from 0 (Undefined) to 3 (Divorced), read through
 * getMaritalStatus.
 */
package com.dorvevel.networking.model.common;

public enum MaritalStatus {
    Undefined(0),
    Single(1),
    Married(2),
    Divorced(3);

    private int maritalStatus;

    private MaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final int getMaritalStatus() {
        return maritalStatus;
    }
}
