/*
 * Request naming one Account under the JSON key OrangeAccount, with a reply of CompositionResponse
 * wrapping GetOrangeAccountDetailResponse.
 */
package com.dorvevel.networking.model.request.orange_account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.GetOrangeAccountDetailResponse;

import java.lang.reflect.Type;

public class GetOrangeAccountDetailRequest extends CompositionRequest {

    /**
     * Has a setter but no getter, so within this class the value is read only when the request is
     * serialized.
     */
    @SerializedName("OrangeAccount")
    private Account orangeAccount;

    public void setOrangeAccount(Account orangeAccount) {
        this.orangeAccount = orangeAccount;
    }

    @Override
    public Type getResponseType() {
        // A new Type object is built on every call.
        return new TypeToken<CompositionResponse<GetOrangeAccountDetailResponse>>() {
        }.getType();
    }
}
