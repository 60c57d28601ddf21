/*
 * Carries a bond portfolio list and its total, mapped by Gson from the "BondPortfolioList" and
 * "BondPortfolioListTotalAmount" keys. Getters hand back the stored objects and setters overwrite
 * them without copying.
 */
package com.dorvevel.networking.model.response.product;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mnk.BillAndBondPortfiloItem;

import java.util.List;

public class GetBillAndBondPortfolioListResponse {

    @SerializedName("BondPortfolioList")
    private List<BillAndBondPortfiloItem> bondPortfolioList;

    @SerializedName("BondPortfolioListTotalAmount")
    private Amount bondPortfolioListTotalAmount;

    public List<BillAndBondPortfiloItem> getBondPortfolioList() {
        return bondPortfolioList;
    }

    public void setBondPortfolioList(List<BillAndBondPortfiloItem> bondPortfolioList) {
        this.bondPortfolioList = bondPortfolioList;
    }

    public Amount getBondPortfolioListTotalAmount() {
        return bondPortfolioListTotalAmount;
    }

    /**
     * The total is stored separately from the list and is not recalculated when
     * setBondPortfolioList runs, so the two can drift apart.
     */
    public void setBondPortfolioListTotalAmount(Amount bondPortfolioListTotalAmount) {
        this.bondPortfolioListTotalAmount = bondPortfolioListTotalAmount;
    }


}
