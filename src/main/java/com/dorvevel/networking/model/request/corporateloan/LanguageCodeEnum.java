/*
 * Pairs each constant with a fixed integer code returned by getValue, numbered 0 to 2 in
 * declaration order.
 */
package com.dorvevel.networking.model.request.corporateloan;

import java.io.Serializable;

public enum LanguageCodeEnum implements Serializable {

    Tr(0),
    En(1),
    De(2);

    /**
     * The field is final and set only in the constructor, so no constant's code can change at
     * runtime.
     */
    private final int value;

    LanguageCodeEnum(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
