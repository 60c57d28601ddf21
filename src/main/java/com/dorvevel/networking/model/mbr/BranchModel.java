package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DropSideable;
import java.io.Serializable;

/**
 * A branch with its place.
 */
public class BranchModel implements Serializable, DropSideable {

    @SerializedName("BranchCode")
    private long branchCode;

    @SerializedName("BranchName")
    private String branchName;

    @SerializedName("CityCode")
    private long cityCode;

    @SerializedName("CityName")
    private String cityName;

    @SerializedName("TownName")
    private String townName;

    public BranchModel() {
    }

    public BranchModel(long branchCode, String branchName, long cityCode, String cityName) {
        this.branchCode = branchCode;
        this.branchName = branchName;
        this.cityCode = cityCode;
        this.cityName = cityName;
    }

    public long getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(long branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getTownName() {
        return townName;
    }

    public void setTownName(String townName) {
        this.townName = townName;
    }


    /** A branch is picked by its name (the business applications' branch selection). */
    @Override
    public String getDropSideItemText() {
        return branchName;
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(branchCode);
    }

    @Override
    public String getSearchText() {
        return branchName;
    }
}
