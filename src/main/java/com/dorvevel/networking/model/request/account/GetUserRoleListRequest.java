/*
 * Field-less request model that pairs the request with its reply type, a CompositionResponse of
 * GetUserRoleListResponse.
 */
package com.dorvevel.networking.model.request.account;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetUserRoleListResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetUserRoleList" request.
 *
 */
public class GetUserRoleListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The type argument is what lets the payload be read as GetUserRoleListResponse.
        return new TypeToken<CompositionResponse<GetUserRoleListResponse>>() {
        }.getType();
    }
}
