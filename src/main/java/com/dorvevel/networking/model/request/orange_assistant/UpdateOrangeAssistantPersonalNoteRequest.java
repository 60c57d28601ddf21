/*
 * Same shape as the insert-note request, but names UpdateOrangeAssistantPersonalNoteResponse as
 * the reply type. The caller sets one OaPersonalNoteModel, which Gson writes under "PersonalNote".
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.OaPersonalNoteModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.UpdateOrangeAssistantPersonalNoteResponse;

import java.lang.reflect.Type;

/**
 * Request for update personal note
 */
public class UpdateOrangeAssistantPersonalNoteRequest extends CompositionRequest {
    
    /**
     * Only the reference is stored, so the note is serialized as it stands when the request is
     * written, not as it was when setPersonalNote ran.
     */
    @SerializedName("PersonalNote")
    private OaPersonalNoteModel mPersonalNote;

    public OaPersonalNoteModel getPersonalNote() {
        return mPersonalNote;
    }

    public void setPersonalNote(OaPersonalNoteModel personalNote) {
        this.mPersonalNote = personalNote;
    }


    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateOrangeAssistantPersonalNoteResponse>>(){}.getType();
    }
}
