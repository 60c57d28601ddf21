/*
 * Request that sends one account, given at construction, under SourceAccount and expects a
 * composition response wrapping ConfirmNoWorkOverAccountApplicationResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmNoWorkOverAccountApplicationRequest extends CompositionRequest {

    @SerializedName( "SourceAccount" )
    private Account mAccount;

    /**
     * No setter exists, so the account can only be set here, and a null argument leaves
     * SourceAccount out under Gson defaults.
     */
    public ConfirmNoWorkOverAccountApplicationRequest( Account account ) {
        mAccount = account;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmNoWorkOverAccountApplicationResponse>>() {
        }.getType();
    }
}
