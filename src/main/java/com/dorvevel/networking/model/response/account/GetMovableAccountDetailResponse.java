/*
 * Serializable summary of a securities account, holding the total portfolio as an Amount and a
 * list of overall items from OverallList.
 */
package com.dorvevel.networking.model.response.account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.SecuritiesOverallItemModel;

import java.io.Serializable;
import java.util.List;

public class GetMovableAccountDetailResponse implements Serializable {

    /**
     * The fields start with a capital letter, and the annotation binds the key TotalPortfoilo in
     * exactly this spelling, so renaming the field leaves the JSON key unchanged.
     */
    @SerializedName("TotalPortfoilo")
    private Amount TotalPortfoilo;

    @SerializedName("OverallList")
    private List<SecuritiesOverallItemModel> OverallList;

    public List<SecuritiesOverallItemModel> getOverallList() {
        return OverallList;
    }

    public void setOverallList(List<SecuritiesOverallItemModel> overallList) {
        OverallList = overallList;
    }

    public Amount getTotalPortfoilo() {
        return TotalPortfoilo;
    }

    public void setTotalPortfoilo(Amount totalPortfoilo) {
        TotalPortfoilo = totalPortfoilo;
    }

}
