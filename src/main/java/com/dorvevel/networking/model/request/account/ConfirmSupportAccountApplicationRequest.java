/*
 * Request that sends one AccountListItem, given at construction and not settable afterwards, under
 * the key AccountListItem. The reply is expected as a composition response wrapping
 * ConfirmSupportAccountApplicationResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class ConfirmSupportAccountApplicationRequest extends CompositionRequest {

    @SerializedName("AccountListItem")
    private AccountListItem mAccountListItem;

    @Override
    public Type getResponseType() {
        // The generic wrapper type has to be captured through a TypeToken subclass, because
        // erasure strips it from a class literal.
        return new TypeToken<CompositionResponse<ConfirmSupportAccountApplicationResponse>>() {
        }.getType();
    }

    public ConfirmSupportAccountApplicationRequest( AccountListItem accountListItem ) {
        mAccountListItem = accountListItem;
    }
}
