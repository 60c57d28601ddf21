/*
 * A request with no fields of its own. Its only job is to name the type of the reply.
 */
package com.dorvevel.networking.model.request.atm_branch;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetAtmBranchListResponse;

import java.lang.reflect.Type;

public class GetAtmBranchListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument, so Gson can parse the reply
        // as a CompositionResponse wrapping a GetAtmBranchListResponse.
        return new TypeToken<CompositionResponse<GetAtmBranchListResponse>>(){}.getType();
    }
}
