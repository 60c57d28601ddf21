/*
 * Each constant stores a string identical to its name, returned by getAnnouncementType, so it
 * equals name() for every constant.
 */
package com.dorvevel.networking.model.common;

public enum AnnouncementType {
    Undefined("Undefined"),
    Interruptions("Interruptions"),
    WhatsNew("WhatsNew");

    private String announcementType;

    AnnouncementType(String announcementType) {
        this.announcementType = announcementType;
    }

    public final String getAnnouncementType() {
        return announcementType;
    }
}
