/*
 * Same four constants as AutoRenew, each with a string code identical to its name, which
 * getAvailable returns.
 */
package com.dorvevel.networking.model.common;

public enum Available {

    Undefined("Undefined"),
    Yes("Yes"),
    No("No"),
    Both("Both");

    private String available;

    Available(String available) {
        this.available = available;
    }

    public final String getAvailable() {
        return available;
    }
}
