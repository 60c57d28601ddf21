/*
 * Serializable holder for one record: a short file identifier, a record number and the record
 * value, each kept as a buffer. wipe releases all three through ByteUtils.
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

import java.io.Serializable;

import unnamed.McbpBuffer;
import unnamed.ByteUtils;

public class Records implements Serializable {

    private static final long serialVersionUID = 2546778277089924215L;

    private McbpBuffer  SFI;
    private McbpBuffer  recordNumber;
    private McbpBuffer  recordValue;

    /**
     * The SFI comes from the upper five bits of the first byte, masked to 0..255 and shifted right
     * by 3, so 0x0C yields 1.
     */
    public byte getSFI() {
        return (byte) ((this.SFI.getByte(0) & 0xFF) >> 3);
    }

    public void setSFI(McbpBuffer SFI) {
        this.SFI = SFI;
    }

    public byte getRecordNumber() {
        return this.recordNumber.getByte(0);
    }

    public void setRecordNumber(McbpBuffer recordNumber) {
        this.recordNumber = recordNumber;
    }

    public McbpBuffer getRecordValue() {
        return recordValue;
    }

    public void setRecordValue(McbpBuffer recordValue) {
        this.recordValue = recordValue;
    }

    public void wipe(){
        ByteUtils.release(SFI);
        ByteUtils.release(recordNumber);
        ByteUtils.release(recordValue);
    }
}
