/*
 * Request for the list of regular transfers, filtered by a RegularTransactionType sent as
 * "TxnType". getResponseType gives the Type for reading the reply as a CompositionResponse
 * wrapping GetRegularTransferListResponse.
 */
package com.dorvevel.networking.model.request.regular_transfer;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.RegularTransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.regular_transfer.GetRegularTransferListResponse;

import java.lang.reflect.Type;

public class GetRegularTransferListRequest extends CompositionRequest {

    /**
     * Null until setRegularTransactionType is called, because no constructor sets it.
     */
    @SerializedName("TxnType")
    private RegularTransactionType mRegularTransactionType;

    public RegularTransactionType getRegularTransactionType() {
        return mRegularTransactionType;
    }

    public void setRegularTransactionType(RegularTransactionType regularTransactionType) {
        mRegularTransactionType = regularTransactionType;
    }

    @Override
    public Type getResponseType() {
        // An anonymous TypeToken subclass is needed because Java erases generic arguments at
        // runtime; it keeps the nested type for Gson.
        return new TypeToken<CompositionResponse<GetRegularTransferListResponse>>() {}.getType();
    }
}
