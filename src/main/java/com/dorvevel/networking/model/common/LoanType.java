package com.dorvevel.networking.model.common;

/**
 * The kind of a loan, as the backend names it.
 */
public enum LoanType {
    CarLoan, ConsumerLoan, HouseLoan, StaffLoan
}
