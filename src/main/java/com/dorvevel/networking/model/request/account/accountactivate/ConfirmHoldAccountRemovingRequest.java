/*
 * Request model carrying a list of Account objects under HoldAccountList and naming
 * ConfirmHoldAccountRemovingResponse as the reply payload.
 */
package com.dorvevel.networking.model.request.account.accountactivate;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.ConfirmHoldAccountRemovingResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConfirmHoldAccountRemovingRequest extends CompositionRequest {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type. It is null
     * until set.
     */
    @SerializedName("HoldAccountList")
    private ArrayList<Account> holdAccountList = null;

    public ArrayList<Account> getHoldAccountList() {
        return holdAccountList;
    }

    /**
     * Stores the given list by reference, and the value may be null.
     */
    public void setHoldAccountList(ArrayList<Account> holdAccountList) {
        this.holdAccountList = holdAccountList;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmHoldAccountRemovingResponse>>() {
        }.getType();
    }
}
