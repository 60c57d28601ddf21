/*
 * Holds the transactions parsed from the "Transactions" key of a reply as key-value pairs. They
 * can only be read back.
 */
package com.dorvevel.networking.model.response.siramatik;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.KeyValueModel;

import java.util.List;

public class SiramatikTransactionsResponse {

    @SerializedName("Transactions")
    private List<KeyValueModel> mTransactions;

    /**
     * Returns null if the key was absent.
     */
    public List<KeyValueModel> getTransactions() {
        return mTransactions;
    }
}
