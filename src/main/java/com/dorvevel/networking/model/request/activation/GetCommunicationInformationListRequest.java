/*
 * Request model with no fields; getResponseType tells the parser to read the reply as a
 * CompositionResponse of GetCommunicationInformationListResponse.
 */
package com.dorvevel.networking.model.request.activation;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetCommunicationInformationListResponse;

import java.lang.reflect.Type;

/**
 * Model class to make "GetCommunicationInformationList" request.
 *
 */
public class GetCommunicationInformationListRequest extends CompositionRequest {

    @Override
    public Type getResponseType() {
        // The anonymous subclass lets TypeToken capture this nested generic type at runtime.
        return new TypeToken<CompositionResponse<GetCommunicationInformationListResponse>>() {
        }.getType();
    }
}
