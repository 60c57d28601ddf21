/*
 * Request that carries one boolean under the JSON key ConversionOption and declares its reply as a
 * CompositionResponse wrapping ConfirmOpenOrangeAccountResponse.
 */
package com.dorvevel.networking.model.request.orange_account;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;

import java.lang.reflect.Type;

public class ConfirmOpenOrangeAccountRequest extends CompositionRequest {
    /**
     * A primitive, so a request whose setter is never called still sends false.
     */
    @SerializedName("ConversionOption")
    private boolean conversionOption;

    public boolean isConversionOption() {
        return conversionOption;
    }

    public void setConversionOption(boolean conversionOption) {
        this.conversionOption = conversionOption;
    }

    @Override
    public Type getResponseType() {
        // An anonymous TypeToken subclass keeps the nested generic argument, which a plain class
        // literal would lose.
        return new TypeToken<CompositionResponse<ConfirmOpenOrangeAccountResponse>>() {
        }.getType();
    }
}
