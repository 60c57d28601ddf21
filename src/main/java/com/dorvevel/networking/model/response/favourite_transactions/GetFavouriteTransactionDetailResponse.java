/*
 * Wraps the single TransactionDetail object found under the JSON key of the same name.
 */
package com.dorvevel.networking.model.response.favourite_transactions;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.TransactionDetail;

public class GetFavouriteTransactionDetailResponse {

    @SerializedName("TransactionDetail")
    private TransactionDetail mTransactionDetail;

    /**
     * The accessor names keep the field's m prefix, so a lookup for getTransactionDetail will not
     * find it.
     */
    public TransactionDetail getmTransactionDetail() {
        return mTransactionDetail;
    }

    public void setmTransactionDetail(TransactionDetail mTransactionDetail) {
        this.mTransactionDetail = mTransactionDetail;
    }
}
