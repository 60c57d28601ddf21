/*
 * Holds an immutable count and amount pair plus one mutable count-focus flag. Only
 * setIsCountFocused changes state after construction.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public class FundAmountPair implements Serializable {
    private final int mCount;
    private final double mAmount;
    /**
     * Not final, unlike the pair, so the focus can change without building a new object.
     */
    private boolean mIsCountFocused;

    public FundAmountPair(int count, double amount, boolean isCountFocused) {
        mCount = count;
        mAmount = amount;
        mIsCountFocused = isCountFocused;
    }

    public int getCount() {
        return mCount;
    }

    public double getAmount() {
        return mAmount;
    }

    public boolean isCountFocused() {
        return mIsCountFocused;
    }

    public void setIsCountFocused(boolean isCountFocused) {
        this.mIsCountFocused = isCountFocused;
    }
}
