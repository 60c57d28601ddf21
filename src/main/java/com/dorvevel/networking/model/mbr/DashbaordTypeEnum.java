package com.dorvevel.networking.model.mbr;

/**
 * Each constant stores a fixed integer code from 0 to 3. getDashbaordType returns that stored
 * code, not the ordinal.
 */
public enum DashbaordTypeEnum {

    /**
     * Undefined
     */
    Undefined(0),

    /**
     * Mobile DashBoard
     */
    MobileDashboard(1),

    /**
     * Wallet DashBoard
     */
    WalletDashboard(2),

    /**
     * Smart DashBoard
     */
    SmartDashboard(3);

    private int dashbaordType;

    private DashbaordTypeEnum(int dashbaordType) {
        this.dashbaordType = dashbaordType;
    }

    /**
     * DashbaordType value
     *
     * @return int
     */
    public final int getDashbaordType() {
        return this.dashbaordType;
    }
}
