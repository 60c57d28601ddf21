/*
 * Maps two card product kinds to fixed integer codes, 0 and 1, read back through
 * getCardProductType.
 */
package com.dorvevel.networking.model.bkr;

public enum CardProductType {

    Bonus(0),
    Pegasus(1);

    private int cardProductType;

    CardProductType(int cardProductType) {
        this.cardProductType = cardProductType;
    }

    public final int getCardProductType() {
        return cardProductType;
    }
}
