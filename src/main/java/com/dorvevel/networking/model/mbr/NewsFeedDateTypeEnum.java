package com.dorvevel.networking.model.mbr;

/**
 * Codes run from 0 to 5 in declaration order. getNewsFeedDateType returns the stored code, so a
 * new constant needs its own explicit value.
 */
public enum NewsFeedDateTypeEnum {
    /**
     * Undefined
     */
    Undefined(0),

    /**
     * Expired
     */
    Expired(1),

    /**
     * Present items
     */
    Present(2),

    /**
     * Upcoming items
     */
    Upcoming(3),

    /**
     * Carting date type
     */
    Carting(4),
    /**
     * Approved
     */
    Approved(5);

    private int newsFeedDateType;


    private NewsFeedDateTypeEnum(int newsFeedDateType) {
        this.newsFeedDateType = newsFeedDateType;
    }

    /**
     * News feed date type value
     *
     * @return int
     */
    public final int getNewsFeedDateType() {
        return this.newsFeedDateType;
    }
}
