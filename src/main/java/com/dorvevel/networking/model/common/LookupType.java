/*
 * Four lookup kinds; each constant keeps a string equal to its own name in a private field.
 */
package com.dorvevel.networking.model.common;

public enum LookupType {
    Undefined("Undefined"),
    TimingOption("TimingOption"),
    Period("Period"),
    TransactionType("TransactionType");

    private String lookupType;

    private LookupType(String lookupType) {
        this.lookupType = lookupType;
    }
}
