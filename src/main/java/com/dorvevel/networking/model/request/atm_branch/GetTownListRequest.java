/*
 * Describes a town-list call that carries no fields and tells the caller how to parse the reply.
 */
package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.atm_branch.GetTownListResponse;

import java.lang.reflect.Type;

public class GetTownListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass captures CompositionResponse<GetTownListResponse> as a
        // complete parameterized Type.
        return new TypeToken<CompositionResponse<GetTownListResponse>>() {
        }.getType();
    }
}
