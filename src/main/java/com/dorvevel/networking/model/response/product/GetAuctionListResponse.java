/*
 * Pairs the auction list from "AuctionList" with the "TotalAmount" value, both filled by Gson by
 * key name.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mnk.AuctionListItem;

import java.util.List;

public class GetAuctionListResponse {

    @SerializedName("AuctionList")
    private List<AuctionListItem> auctionList;

    @SerializedName("TotalAmount")
    private Amount totalAmount;

    public List<AuctionListItem> getAuctionList() {
        return auctionList;
    }

    /**
     * Setters replace the stored reference directly and nothing recomputes totalAmount, so a
     * caller that changes the list must update the total itself to keep them matching.
     */
    public void setAuctionList(List<AuctionListItem> auctionList) {
        this.auctionList = auctionList;
    }

    public Amount getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }


}
