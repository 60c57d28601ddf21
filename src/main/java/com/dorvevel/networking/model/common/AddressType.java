/*
 * Lists address kinds with fixed integer codes read through getAddressType. Codes skip values (6,
 * 8, 15, 20, 23), so they differ from ordinal() after WorkAddress.
 */
package com.dorvevel.networking.model.common;

import java.io.Serializable;

public enum AddressType implements Serializable {
    Undefined(0),
    HomeAddress(1),
    WorkAddress(2),
    FactoryAddress(6),
    StoreAddress(8),
    ContractAddress(9),
    ApsAddress(10),
    TempAddress(15),
    VerifiedAddress(20),
    OtherAddress(23);

    private int addressType;

    AddressType(int addressType) {
        this.addressType = addressType;
    }

    public final int getAddressType() {
        return addressType;
    }
}
