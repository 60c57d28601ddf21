/*
 * Each constant carries a string equal to its own name, which getAddressUsed returns.
 */
package com.dorvevel.networking.model.common;

public enum AddressUsed {
    Undefined("Undefined"),
    Yes("Yes"),
    No("No"),
    Both("Both");

    private String addressUsed;

    AddressUsed(String addressUsed) {
        this.addressUsed = addressUsed;
    }

    public final String getAddressUsed(){
        return addressUsed;
    }
}
