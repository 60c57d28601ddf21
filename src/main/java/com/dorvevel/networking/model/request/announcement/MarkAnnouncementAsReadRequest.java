/*
 * Request body that names one announcement by id to be marked as read. The reply is parsed as a
 * CompositionResponse wrapping a MarkAnnouncementAsReadResponse.
 */
package com.dorvevel.networking.model.request.announcement;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.announcement.MarkAnnouncementAsReadResponse;

import java.lang.reflect.Type;

public class MarkAnnouncementAsReadRequest extends CompositionRequest {

    /**
     * Defaults to 0 when setAnnouncementId is never called, and 0 is then sent as the id.
     */
    @SerializedName("AnnouncementId")
    private int announcementId;

    public int getAnnouncementId() {
        return announcementId;
    }

    public void setAnnouncementId(int announcementId) {
        this.announcementId = announcementId;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<MarkAnnouncementAsReadResponse>>() {
        }.getType();
    }
}
