/*
 * Request that sends one account under MoneyAccumulatingOrangeAccount and expects a composition
 * response wrapping GetAccumulatingOrangeOrderListResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccumulatingOrangeOrderListResponse;

import java.lang.reflect.Type;

public class GetAccumulatingOrangeOrderListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAccumulatingOrangeOrderListResponse>>() {
        }.getType();
    }


    /**
     * The field and accessor names are spelled differently from the JSON key. Only the
     * SerializedName value reaches the wire, so renaming the field or its accessors leaves the
     * payload unchanged.
     */
    @SerializedName("MoneyAccumulatingOrangeAccount")
    private Account mAccumulationgOrangeAccount;

    public Account getAccumulationgOrangeAccount() {
        return mAccumulationgOrangeAccount;
    }

    public void setAccumulationgOrangeAccount(Account accumulationgOrangeAccount) {
        mAccumulationgOrangeAccount = accumulationgOrangeAccount;
    }
}
