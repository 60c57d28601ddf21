/*
 * A repo list request with no fields of its own. Its only member names the reply type, a
 * CompositionResponse holding GetRepoListResponse.
 */
package com.dorvevel.networking.model.request.product;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

import java.lang.reflect.Type;

public class GetRepoListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The TypeToken keeps the generic payload type that a plain class literal would lose.
        return new TypeToken<CompositionResponse<GetRepoListResponse>>() {}.getType();
    }

}
