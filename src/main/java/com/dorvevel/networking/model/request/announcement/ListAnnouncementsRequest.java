/*
 * Request body for listing announcements, filtered by an announcement type and a page type, whose
 * fields Gson writes under the JSON keys named in their annotations. The caller is told to parse
 * the reply as a CompositionResponse wrapping a ListAnnouncementsResponse.
 */
package com.dorvevel.networking.model.request.announcement;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;

import java.lang.reflect.Type;

public class ListAnnouncementsRequest extends CompositionRequest {

    /**
     * Stays null until setAnnouncementType is called. The same holds for the page type below.
     */
    @SerializedName("AnnouncementType")
    private AnnouncementType announcementType;

    @SerializedName("PageType")
    private PageType pageType;


    public AnnouncementType getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(AnnouncementType announcementType) {
        this.announcementType = announcementType;
    }

    public PageType getPageType() {
        return pageType;
    }

    public void setPageType(PageType pageType) {
        this.pageType = pageType;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop, so the full parameterized type can be handed to Gson.
        return new TypeToken<CompositionResponse<ListAnnouncementsResponse>>() {
        }.getType();
    }
}
