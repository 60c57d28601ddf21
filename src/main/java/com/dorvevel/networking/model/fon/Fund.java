/*
 * Describes a fund with its name, number, type and status, minimum share count, price, and the
 * start and end dates of a price change. It also holds a second price with a flag beside it.
 * isLiquid works out from the fund type whether the fund is a cash fund.
 */
package com.dorvevel.networking.model.fon;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;

public class Fund implements Serializable {

    @SerializedName("Fund24Active")
    private boolean fund24Active;
    @SerializedName("FundName")
    private String fundName;
    @SerializedName("FundNumber")
    private int fundNumber;
    @SerializedName("FundStatusType")
    private FundStatusType fundStatusType;
    @SerializedName("FundType")
    private FundType fundType;
    /**
     * int, so an absent MinimumShares key gives 0.
     */
    @SerializedName("MinimumShares")
    private int minimumShares;
    @SerializedName("Price")
    private Amount price;
    /**
     * Both date fields stay null when their keys are missing, so read them with null checks.
     */
    @SerializedName("PriceChangeEndDate")
    private Date priceChangeEndDate;
    @SerializedName("PriceChangeStartDate")
    private Date priceChangeStartDate;

    @SerializedName("MargedPrice")
    private Amount mMargedPrice;

    /**
     * Pairs with MargedPrice. Both have getters only, so being private, they are set only through
     * reflection such as Gson's.
     */
    @SerializedName("ShowMargedPrice")
    private boolean mShowMargedPrice;

    public boolean isFund24Active() {
        return fund24Active;
    }

    public void setFund24Active(boolean fund24Active) {
        this.fund24Active = fund24Active;
    }

    public String getFundName() {
        return fundName;
    }

    public void setFundName(String fundName) {
        this.fundName = fundName;
    }

    public int getFundNumber() {
        return fundNumber;
    }

    public void setFundNumber(int fundNumber) {
        this.fundNumber = fundNumber;
    }

    public FundStatusType getFundStatusType() {
        return fundStatusType;
    }

    public void setFundStatusType(FundStatusType fundStatusType) {
        this.fundStatusType = fundStatusType;
    }

    public FundType getFundType() {
        return fundType;
    }

    public void setFundType(FundType fundType) {
        this.fundType = fundType;
    }

    public int getMinimumShares() {
        return minimumShares;
    }

    public void setMinimumShares(int minimumShares) {
        this.minimumShares = minimumShares;
    }

    public Amount getPrice() {
        return price;
    }

    public void setPrice(Amount price) {
        this.price = price;
    }

    public Date getPriceChangeEndDate() {
        return priceChangeEndDate;
    }

    public void setPriceChangeEndDate(Date priceChangeEndDate) {
        this.priceChangeEndDate = priceChangeEndDate;
    }

    public Date getPriceChangeStartDate() {
        return priceChangeStartDate;
    }

    public void setPriceChangeStartDate(Date priceChangeStartDate) {
        this.priceChangeStartDate = priceChangeStartDate;
    }

    public boolean isShowMargedPrice() {
        return mShowMargedPrice;
    }

    public Amount getMargedPrice() {
        return mMargedPrice;
    }

    /**
     * Null-safe check: it returns false when fundType is null and true only for FundType.CashFund.
     * A fund whose JSON type is CashFund gives true; any other type, or none, gives false.
     */
    public boolean isLiquid() {
        return fundType != null && fundType.equals(FundType.CashFund);
    }
}
