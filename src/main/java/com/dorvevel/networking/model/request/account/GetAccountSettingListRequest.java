/*
 * Field-less request whose only job is to declare its reply type, a composition response wrapping
 * GetAccountSettingListResponse, via getResponseType.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountSettingListResponse;

import java.lang.reflect.Type;

public class GetAccountSettingListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetAccountSettingListResponse>>(){}.getType();
    }
}
