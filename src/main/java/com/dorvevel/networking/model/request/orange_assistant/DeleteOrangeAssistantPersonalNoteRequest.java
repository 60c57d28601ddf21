package com.dorvevel.networking.model.request.orange_assistant;

import com.dorvevel.networking.model.request.CompositionRequest;
import com.google.gson.annotations.SerializedName;

/**
 * A request body the backend exchanges under these keys.
 */
public class DeleteOrangeAssistantPersonalNoteRequest extends CompositionRequest {

    @SerializedName("Id")
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
