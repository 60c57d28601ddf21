/*
 * Each rate type carries an int code, and these codes are not ordinals. For example, Normal gives
 * 400 and Welcome gives 402.
 */
package com.dorvevel.networking.model.mfz;

public enum OrangeRateType {

    Undefined(0),
    Normal(400),
    Welcome(402);

    private int orangeRateType;

    private OrangeRateType(int orangeRateType) {
        this.orangeRateType = orangeRateType;
    }

    public final int getOrangeRateType() {
        return orangeRateType;
    }
}
