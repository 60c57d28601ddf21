/*
 * Wraps one OaPersonalNoteModel so it can be sent to insert a personal note, and names
 * InsertOrangeAssistantPersonalNoteResponse inside a CompositionResponse as the reply type.
 * setPersonalNote stores the reference, not a copy, so changes made to the note before the request
 * is written end up in the body.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaPersonalNoteModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.InsertOrangeAssistantPersonalNoteResponse;

import java.lang.reflect.Type;

/**
 * Request for insert personal note
 */
public class InsertOrangeAssistantPersonalNoteRequest extends CompositionRequest {

    public OaPersonalNoteModel getPersonalNote() {
        return mPersonalNote;
    }

    public void setPersonalNote(OaPersonalNoteModel personalNote) {
        this.mPersonalNote = personalNote;
    }

    /**
     * Serialized under "PersonalNote" despite the m prefix, because Gson reads the annotation
     * rather than the field name.
     */
    @SerializedName("PersonalNote")
    private OaPersonalNoteModel mPersonalNote;

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<InsertOrangeAssistantPersonalNoteResponse>>(){}.getType();
    }
}
