/*
 * Requests the list of bill order cancel reasons and has no parameters of its own. The explicit
 * constructor only calls super, and the reply is typed as
 * CompositionResponse<GetBillOrderCancelReasonResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderCancelReasonResponse;

import java.lang.reflect.Type;

public class GetBillOrderCancelReasonRequest extends CompositionRequest {

    public GetBillOrderCancelReasonRequest() {

        super();
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetBillOrderCancelReasonResponse>>() {
        }.getType();
    }
}
