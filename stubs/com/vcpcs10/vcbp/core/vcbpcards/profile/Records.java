/*
 * Stand-in for the other card scheme's payment SDK (com.vcpcs10.vcbp), which no registry serves:
 * one record of a card profile, read by file (SFI) and record number.
 * Only the members that the app calls.
 */
package com.vcpcs10.vcbp.core.vcbpcards.profile;

import unnamed.McbpBuffer;

public class Records {
    private byte sfi;
    private byte recordNumber;
    private McbpBuffer recordValue;

    public byte getSFI() {
        return sfi;
    }

    public byte getRecordNumber() {
        return recordNumber;
    }

    public McbpBuffer getRecordValue() {
        return recordValue;
    }
}
