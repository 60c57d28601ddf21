/*
 * Sends no body fields. Through a TypeToken subclass, getResponseType returns CompositionResponse
 * wrapping GetUserEmailListResponse, while UpdateUserEmailListRequest sends a list under
 * EmailList.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.lang.reflect.Type;

public class GetUserEmailListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetUserEmailListResponse>>() {
        }.getType();
    }
}
