/*
 * Reports whether permitted-communication consent is needed and supplies the texts to show, on top
 * of the CompositionResponse data.
 */
package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.TextModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.io.Serializable;
import java.util.List;

public class GetPermittedCommunicationResponse extends CompositionResponse implements Serializable {
    /**
     * No setters exist, so both values are filled only by deserialization, and a missing key
     * leaves the flag false and the list null.
     */
    @SerializedName("PermittedCommunicationNeeded")
    private boolean permittedCommunicationNeeded;

    @SerializedName("TextList")
    private List<TextModel> textList;

    public boolean isPermittedCommunicationNeeded() {
        return permittedCommunicationNeeded;
    }

    public List<TextModel> getTextList() {
        return textList;
    }
}
