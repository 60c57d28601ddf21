/*
 * Each auction price type carries an int code, returned by getAuctionPriceType. For example,
 * MultiPrice gives 2, and Undefined gives 0.
 */
package com.dorvevel.networking.model.mnk;

public enum AuctionPriceType {

    Undefined(0),
    SinglePrice(1),
    MultiPrice(2);

    private int auctionPriceType;

    private AuctionPriceType(int auctionPriceType) {
        this.auctionPriceType = auctionPriceType;
    }

    public final int getAuctionPriceType() {
        return auctionPriceType;
    }
}
