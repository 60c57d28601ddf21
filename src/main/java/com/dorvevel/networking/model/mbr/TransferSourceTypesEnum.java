/*
 * Four transfer source kinds, each holding an int code from 0 to 3 that getTransferSourceTypes
 * returns.
 */
package com.dorvevel.networking.model.mbr;

public enum TransferSourceTypesEnum {
    Undefined(0),
    New(1),
    Recorded(2),
    Regular(3);

    private int transferSourceTypes;

    TransferSourceTypesEnum(int value) {
        transferSourceTypes = value;
    }

    public final int getTransferSourceTypes() {

        return transferSourceTypes;
    }
}
