/*
 * Describes a bank-list call with no fields of its own and names the type its reply is parsed
 * into.
 */
package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetBankListResponse;

import java.lang.reflect.Type;

public class GetBankListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument past erasure, so the full
        // CompositionResponse<GetBankListResponse> type reaches the parser.
        return new TypeToken<CompositionResponse<GetBankListResponse>>() {
        }.getType();
    }
}
