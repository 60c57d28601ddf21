package com.dorvevel.networking.model.request.public_application_forms;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.public_application_forms.GetPublicApplicationFormListResponse;

import java.lang.reflect.Type;

/**
 * A request with no fields of its own that fetches the public application form list. Its reply is
 * typed as a CompositionResponse of GetPublicApplicationFormListResponse.
 */
public class GetPublicApplicationFormListRequest extends CompositionRequest {
    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the payload type for deserialization.
        return new TypeToken<CompositionResponse<GetPublicApplicationFormListResponse>>(){}.getType();
    }
}
