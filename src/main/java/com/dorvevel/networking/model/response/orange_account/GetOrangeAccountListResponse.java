/*
 * Wraps the OrangeAccountList JSON array, which Gson turns into a List of OrangeAccount backed by
 * an ArrayList by default. The list is null, not empty, when the key is missing.
 */
package com.dorvevel.networking.model.response.orange_account;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mfz.OrangeAccount;

import java.util.List;

public class GetOrangeAccountListResponse {

    @SerializedName("OrangeAccountList")
    private List<OrangeAccount> orangeAccountList;

    /**
     * @return The orangeAccountList
     */
    public List<OrangeAccount> getOrangeAccountList() {
        return orangeAccountList;
    }

    /**
     * @param orangeAccountList The OrangeAccountList
     */
    public void setOrangeAccountList(List<OrangeAccount> orangeAccountList) {
        this.orangeAccountList = orangeAccountList;
    }
}
