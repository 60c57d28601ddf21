/*
 * Reuses the order identifiers copied by GetNYPOrderInfoRequest and changes only the expected
 * reply. That reply is parsed as a CompositionResponse wrapping a GetNYPDetailResponse.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;

public class GetNYPDetailRequest extends GetNYPOrderInfoRequest {

    public GetNYPDetailRequest(NYPOrderListModel model) {
        super(model);
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<GetNYPDetailResponse>>() {
        }.getType();
    }
}
