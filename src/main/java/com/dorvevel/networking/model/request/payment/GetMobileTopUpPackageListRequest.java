/*
 * Carries no fields of its own; it fetches the mobile top-up package list and names
 * CompositionResponse<GetMobileTopUpPackageListResponse> as the type the reply is read into.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;

import java.lang.reflect.Type;

public class GetMobileTopUpPackageListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetMobileTopUpPackageListResponse>>() {
        }.getType();
    }
}
