/*
 * Pairs each courier option with a fixed integer code returned by getValue, with Undefined as 0.
 */
package com.dorvevel.networking.model.request.corporateloan;

public enum CourierType {

    Undefined(0),
    Courier(1),
    Branch(2);

    private final int value;

    CourierType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

}
