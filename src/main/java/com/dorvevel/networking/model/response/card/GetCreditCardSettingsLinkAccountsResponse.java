/*
 * Gson fills a list of account-link items from the "LinkToAccount" JSON key, and the getter and
 * setter pass that list in and out unchanged.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.LinkToAccount;

import java.util.List;

public class GetCreditCardSettingsLinkAccountsResponse {

    @SerializedName("LinkToAccount")
    List<LinkToAccount> mLinkToAccounts;


    public List<LinkToAccount> getLinkToAccounts() {
        return mLinkToAccounts;
    }

    public void setLinkToAccounts(List<LinkToAccount> mLinkToAccounts) {
        this.mLinkToAccounts = mLinkToAccounts;
    }


}
