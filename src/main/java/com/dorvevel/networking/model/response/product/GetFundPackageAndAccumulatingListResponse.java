/*
 * Carries two lists of the same item type, package funds and accumulating funds, each with its own
 * total. Gson maps the four fields from the keys in their annotations, and a missing key leaves
 * its field null. Accessors read and write the fields directly, and no method links a list to its
 * total.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.BaseFundAccumulatingAndPackageItem;

import java.util.List;

public class GetFundPackageAndAccumulatingListResponse {

    @SerializedName("FundPackageList")
    private List<BaseFundAccumulatingAndPackageItem> fundPackageList;

    @SerializedName("FundPackageListTotalAmount")
    private Amount fundPackageListTotalAmount;

    /**
     * Uses the same element type as fundPackageList, so which list holds an item is what sets
     * package items apart from accumulating ones here.
     */
    @SerializedName("FundAccumulatingList")
    private List<BaseFundAccumulatingAndPackageItem> fundAccumulatingList;

    @SerializedName("FundAccumulatingListTotalAmount")
    private Amount fundAccumulatingListTotalAmount;

    public List<BaseFundAccumulatingAndPackageItem> getFundPackageList() {
        return fundPackageList;
    }

    public void setFundPackageList(List<BaseFundAccumulatingAndPackageItem> fundPackageList) {
        this.fundPackageList = fundPackageList;
    }

    public Amount getFundPackageListTotalAmount() {
        return fundPackageListTotalAmount;
    }

    /**
     * Storing a new total does not touch fundPackageList, and setting the list does not refresh
     * this total.
     */
    public void setFundPackageListTotalAmount(Amount fundPackageListTotalAmount) {
        this.fundPackageListTotalAmount = fundPackageListTotalAmount;
    }

    public List<BaseFundAccumulatingAndPackageItem> getFundAccumulatingList() {
        return fundAccumulatingList;
    }

    public void setFundAccumulatingList(List<BaseFundAccumulatingAndPackageItem> fundAccumulatingList) {
        this.fundAccumulatingList = fundAccumulatingList;
    }

    public Amount getFundAccumulatingListTotalAmount() {
        return fundAccumulatingListTotalAmount;
    }

    public void setFundAccumulatingListTotalAmount(Amount fundAccumulatingListTotalAmount) {
        this.fundAccumulatingListTotalAmount = fundAccumulatingListTotalAmount;
    }

}
