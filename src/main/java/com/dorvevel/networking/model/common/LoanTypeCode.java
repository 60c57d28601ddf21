/*
 * Lists loan types, each with a fixed integer code. The codes skip values, so ordinal() and
 * getLoanTypeCode() differ: CarLoan has ordinal 1 but code 2.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum LoanTypeCode implements Serializable {
    Undefined(0),
    CarLoan(2),
    ConsumerLoan(3),
    StaffLoan(4),
    HouseLoan(6);
    private int mLoanTypeCode;

    LoanTypeCode(int value) {
        this.mLoanTypeCode = value;
    }

    public final int getLoanTypeCode() {
        return mLoanTypeCode;
    }
}
