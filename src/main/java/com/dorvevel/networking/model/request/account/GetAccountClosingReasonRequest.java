/*
 * Request with no fields of its own. It only names its expected reply, a composition response
 * wrapping GetAccountClosingReasonResponse, through its overridden getResponseType.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountClosingReasonResponse;

import java.lang.reflect.Type;

public class GetAccountClosingReasonRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAccountClosingReasonResponse>>(){}.getType();
    }
}
