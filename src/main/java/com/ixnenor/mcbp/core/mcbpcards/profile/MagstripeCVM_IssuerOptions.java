/*
 * Holds eight issuer flags for magstripe cardholder verification, split between acknowledgement
 * and PIN, and packs four of them into a one-byte buffer. The getters and setters are plain field
 * access. getMPAObject reads the four "always required" flags through the getters, sets one bit
 * for each in a byte that starts at zero, and wraps that byte in a ByteBufImpl. The pre-entry and
 * automatic-reset flags are stored but never encoded by getMPAObject.
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

import unnamed.McbpBuffer;
import unnamed.ByteBufImpl;

public class MagstripeCVM_IssuerOptions {
    private boolean ACK_AlwaysRequiredIfCurrencyProvided;
    private boolean PIN_PreEntryAllowed;
    private boolean PIN_AlwaysRequiredIfCurrencyNotProvided;
    private boolean ACK_AlwaysRequiredIfCurrencyNotProvided;
    private boolean ACK_PreEntryAllowed;
    private boolean ACK_AutomaticallyResetByApplication;
    private boolean PIN_AutomaticallyResetByApplication;
    private boolean PIN_AlwaysRequiredIfCurrencyProvided;

    public boolean getACK_AlwaysRequiredIfCurrencyProvided() {
        return ACK_AlwaysRequiredIfCurrencyProvided;
    }

    public void setACK_AlwaysRequiredIfCurrencyProvided(boolean ACK_AlwaysRequiredIfCurrencyProvided) {
        this.ACK_AlwaysRequiredIfCurrencyProvided = ACK_AlwaysRequiredIfCurrencyProvided;
    }

    public boolean getPIN_PreEntryAllowed() {
        return PIN_PreEntryAllowed;
    }

    public void setPIN_PreEntryAllowed(boolean PIN_PreEntryAllowed) {
        this.PIN_PreEntryAllowed = PIN_PreEntryAllowed;
    }

    public boolean getPIN_AlwaysRequiredIfCurrencyNotProvided() {
        return PIN_AlwaysRequiredIfCurrencyNotProvided;
    }

    public void setPIN_AlwaysRequiredIfCurrencyNotProvided(boolean PIN_AlwaysRequiredIfCurrencyNotProvided) {
        this.PIN_AlwaysRequiredIfCurrencyNotProvided = PIN_AlwaysRequiredIfCurrencyNotProvided;
    }

    public boolean getACK_AlwaysRequiredIfCurrencyNotProvided() {
        return ACK_AlwaysRequiredIfCurrencyNotProvided;
    }

    public void setACK_AlwaysRequiredIfCurrencyNotProvided(boolean ACK_AlwaysRequiredIfCurrencyNotProvided) {
        this.ACK_AlwaysRequiredIfCurrencyNotProvided = ACK_AlwaysRequiredIfCurrencyNotProvided;
    }

    public boolean getACK_PreEntryAllowed() {
        return ACK_PreEntryAllowed;
    }

    public void setACK_PreEntryAllowed(boolean ACK_PreEntryAllowed) {
        this.ACK_PreEntryAllowed = ACK_PreEntryAllowed;
    }

    public boolean getACK_AutomaticallyResetByApplication() {
        return ACK_AutomaticallyResetByApplication;
    }

    public void setACK_AutomaticallyResetByApplication(boolean ACK_AutomaticallyResetByApplication) {
        this.ACK_AutomaticallyResetByApplication = ACK_AutomaticallyResetByApplication;
    }

    public boolean getPIN_AutomaticallyResetByApplication() {
        return PIN_AutomaticallyResetByApplication;
    }

    public void setPIN_AutomaticallyResetByApplication(boolean PIN_AutomaticallyResetByApplication) {
        this.PIN_AutomaticallyResetByApplication = PIN_AutomaticallyResetByApplication;
    }

    public boolean getPIN_AlwaysRequiredIfCurrencyProvided() {
        return PIN_AlwaysRequiredIfCurrencyProvided;
    }

    public void setPIN_AlwaysRequiredIfCurrencyProvided(boolean PIN_AlwaysRequiredIfCurrencyProvided) {
        this.PIN_AlwaysRequiredIfCurrencyProvided = PIN_AlwaysRequiredIfCurrencyProvided;
    }

    /**
     * Bit layout, with bit 0 least significant: ACK with currency is bit 7 (0x80), ACK without
     * currency bit 6 (0x40), PIN with currency bit 4 (0x10) and PIN without currency bit 3 (0x08).
     * Bits 5 and 0 to 2 stay 0. For example, setting only ACK with currency and PIN without
     * currency gives 0x88.
     */
    public McbpBuffer getMPAObject() {

        byte B1 = 0;

        if (this.getACK_AlwaysRequiredIfCurrencyProvided()) {
            B1 = setBit(B1, 7);
        }
        if (this.getACK_AlwaysRequiredIfCurrencyNotProvided()) {
            B1 = setBit(B1, 6);
        }
        if (this.getPIN_AlwaysRequiredIfCurrencyProvided()) {
            B1 = setBit(B1, 4);
        }
        if (this.getPIN_AlwaysRequiredIfCurrencyNotProvided()) {
            B1 = setBit(B1, 3);
        }

        byte[] B1Array = new byte[1];
        B1Array[0] = B1;

        return new ByteBufImpl(B1Array);
    }

    /**
     * ORs in bit k, with 0 as the least significant bit, and narrows the result back to a byte.
     * Bit 7 therefore yields the signed byte value -128, which is 0x80, and a k of 8 or more lands
     * outside the byte and is dropped by the cast.
     */
    public static byte setBit(byte x, int k) {
        return (byte) (x | (1 << k));
    }


}
