/*
 * Wraps the Announcements list of a reply; the getter hands back the stored list itself, which
 * stays null if the key is absent.
 */
package com.dorvevel.networking.model.response.announcement;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.AnnouncementModel;

import java.util.List;

public class ListAnnouncementsResponse {
    @SerializedName("Announcements")
    private List<AnnouncementModel> announcements;

    public List<AnnouncementModel> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<AnnouncementModel> announcements) {
        this.announcements = announcements;
    }

}
