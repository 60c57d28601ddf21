/*
 * Sends one boolean under PermittedCommunication and declares CompositionResponse of
 * UpdatePermittedCommunicationResponse as its reply type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdatePermittedCommunicationResponse;

import java.lang.reflect.Type;

public class UpdatePermittedCommunicationRequest extends CompositionRequest {

    /**
     * A primitive, so an instance whose setter was never called sends false. There is no getter,
     * so the value is read only through serialization.
     */
    @SerializedName("PermittedCommunication")
    private boolean permittedCommunication;

    public void setPermittedCommunication(boolean permittedCommunication) {
        this.permittedCommunication = permittedCommunication;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdatePermittedCommunicationResponse>>() {
        }.getType();
    }
}
