/*
 * Extends CompositionResponse with one read-only String bound to the JSON key ChiperText, spelled
 * exactly that way; changing the key breaks binding.
 */
package com.dorvevel.networking.model.response.omniture;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.response.CompositionResponse;

public class OmnitureEncryptionResponse extends CompositionResponse {

    @SerializedName("ChiperText")
    private String chiperText;

    public String getChiperText() {
        return chiperText;
    }

}
