/*
 * Each tender status carries an int code: 0 for Undefined, 1 for Expired and 2 for Continuing.
 */
package com.dorvevel.networking.model.mnk;

/**
 * <p>
 *     ihalelerin güncel duruları
 * </p>
 */
public enum AuctionTenderStatus {

    Undefined(0),
    Expired(1),
    Continuing(2);

    private int auctionTenderStatus;

    private AuctionTenderStatus(int auctionTenderStatus) {
        this.auctionTenderStatus = auctionTenderStatus;
    }

    /**
     * This getter is private, so code outside the enum cannot read the stored code and has only
     * the constant itself to go on.
     */
    private int getAuctionTenderStatus() {
        return auctionTenderStatus;
    }
}
