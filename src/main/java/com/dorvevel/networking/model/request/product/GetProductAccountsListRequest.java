/*
 * Carries a list of account items and a total amount as the request body. It also names the reply
 * type as a CompositionResponse wrapping GetProductAccountsListResponse.
 */
package com.dorvevel.networking.model.request.product;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetProductAccountsListResponse;

import java.lang.reflect.Type;
import java.util.List;

public class GetProductAccountsListRequest extends CompositionRequest {
    /**
     * Serialized as a JSON array under AccountList, with one entry per AccountListItem.
     */
    @SerializedName("AccountList")
    private List<AccountListItem> accountList;

    /**
     * Serialized as a nested JSON object under AccountListTotalAmount.
     */
    @SerializedName("AccountListTotalAmount")
    private Amount accountListTotalAmount;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetProductAccountsListResponse>>(){}.getType();
    }
}
