/*
 * Requests the regular payment order list and has no parameters of its own. Its constructor only
 * calls super, and the reply is typed as CompositionResponse<GetRegularPaymentOrderListResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;

import java.lang.reflect.Type;

public class GetRegularPaymentOrderListRequest extends CompositionRequest {

    public GetRegularPaymentOrderListRequest() {

        super();
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetRegularPaymentOrderListResponse>>() {
        }.getType();
    }
}
