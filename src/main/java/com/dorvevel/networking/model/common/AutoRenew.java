/*
 * Four options whose string code matches the constant's own name, so getAutoRenew returns the same
 * text as name().
 */
package com.dorvevel.networking.model.common;

public enum AutoRenew {

    Undefined("Undefined"),
    Yes("Yes"),
    No("No"),
    Both("Both");

    private String autoRenew;

    AutoRenew(String autoRenew) {
        this.autoRenew = autoRenew;
    }

    public final String getAutoRenew() {
        return autoRenew;
    }
}
