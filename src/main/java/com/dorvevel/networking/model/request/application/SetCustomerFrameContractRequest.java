package com.dorvevel.networking.model.request.application;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;

import java.lang.reflect.Type;

/**
 * SetCustomerFrameContractRequest class
 *
 * @see <see cref="CompositionRequest" />
 * @see <see cref="CompositionResponse" />
 * @see <see cref="SetCustomerFrameContractResponse" />
 */
public class SetCustomerFrameContractRequest extends CompositionRequest {
    /**
     * No fields are added here. Only the expected response type differs from other composition
     * requests.
     */
    public SetCustomerFrameContractRequest() {
    }

    /**
     * Gets the response type of the request.
     *
     * @return <see cref="Type" />
     */
    @Override
    public Type getResponseType() {
        // The TypeToken subclass keeps the SetCustomerFrameContractResponse argument, which a raw
        // class literal would erase, so Gson builds the typed payload.
        return new TypeToken<CompositionResponse<SetCustomerFrameContractResponse>>() {
        }.getType();
    }
}
