/*
 * Order preference options with integer codes 0 to 2, equal to their ordinals.
 */
package com.dorvevel.networking.model.common;

public enum AutomaticPaymentOrderPreferenceType {

    Undefined(0),
    All(1),
    Min(2);

    private int mAutomaticPaymentOrderPreferenceType;

    AutomaticPaymentOrderPreferenceType(int automaticPaymentOrderPreferenceType) {
        this.mAutomaticPaymentOrderPreferenceType = automaticPaymentOrderPreferenceType;
    }

    public final int getAutomaticPaymentOrderPreferenceType() {
        return mAutomaticPaymentOrderPreferenceType;
    }

    /**
     * Changes the code stored on the single shared constant, so every holder of, for example, Min
     * sees the new value from then on.
     */
    public final void setAutomaticPaymentOrderPreferenceType(int value) {
        this.mAutomaticPaymentOrderPreferenceType = value;
    }

}
