/*
 * Each paper type carries an int code: Discounted is 8 and WithCoupon is 14, not their ordinals 1
 * and 2.
 */
package com.dorvevel.networking.model.mnk;

public enum PaperType {

    Undefined(0),
    Discounted(8),
    WithCoupon(14);

    private int paperType;

    private PaperType(int paperType) {
        this.paperType = paperType;
    }

    public final int getPaperType() {
        return paperType;
    }
}
