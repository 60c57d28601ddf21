/*
 * Pairs each bank channel with a stored int code, BRANCH 0 and ATM 1, read through
 * getWltBankChannelType() rather than ordinal().
 */
package com.dorvevel.networking.model.wlt;

public enum WltBankChannelType {
    BRANCH(0),
    ATM(1);

    private int wltBankChannelType;

    WltBankChannelType(int wltBankChannelType) {
        this.wltBankChannelType = wltBankChannelType;
    }

    public final int getWltBankChannelType() {
        return this.wltBankChannelType;
    }
}
