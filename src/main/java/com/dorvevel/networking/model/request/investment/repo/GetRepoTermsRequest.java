/*
 * Carries no fields of its own and reports CompositionResponse<GetRepoTermsResponse> as its reply
 * type; the anonymous TypeToken subclass is what keeps that generic argument available at run
 * time.
 */
package com.dorvevel.networking.model.request.investment.repo;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetRepoTermsResponse;

import java.lang.reflect.Type;

public class GetRepoTermsRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetRepoTermsResponse>>() {
        }.getType();
    }
}
