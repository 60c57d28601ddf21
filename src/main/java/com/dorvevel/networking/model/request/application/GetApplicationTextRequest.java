package com.dorvevel.networking.model.request.application;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetApplicationTextResponse;

import java.lang.reflect.Type;

/**
 * GetApplicationTextRequest class
 *
 * @see <see cref="CompositionRequest" />
 * @see <see cref="CompositionResponse" />
 * @see <see cref="GetApplicationTextResponse" />
 */
public class GetApplicationTextRequest extends CompositionRequest {
    /**
     * GetApplicationTextRequest's application text type.
     * Default value is {@code null}.
     */
    @SerializedName("SubType")
    private ApplicationTextSubTypeEnum subType;

    /**
     * Gets the application text type.
     *
     * @return ApplicationTextSubTypeEnum
     */
    public ApplicationTextSubTypeEnum getSubType() {
        return this.subType;
    }

    /**
     * Sets the application text type.
     *
     * @param subType ApplicationTextSubTypeEnum
     */
    public void setSubType(ApplicationTextSubTypeEnum subType) {
        // Gson writes this value under the "SubType" key when the request is serialized.
        this.subType = subType;
    }

    /**
     * The constructor leaves subType null. The request carries only what setSubType last stored.
     */
    public GetApplicationTextRequest() {
    }

    /**
     * Gets the response type of the request.
     *
     * @return <see cref="Type" />
     */
    @Override
    public Type getResponseType() {
        // The anonymous subclass captures CompositionResponse with its GetApplicationTextResponse
        // argument. Gson then builds the typed payload instead of a generic map.
        return new TypeToken<CompositionResponse<GetApplicationTextResponse>>() {
        }.getType();
    }
}
