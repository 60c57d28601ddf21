package com.dorvevel.networking.model.common;

/**
 * Values of an announcement's Status as the backend sends them (missing class, written from its
 * caller, which tells unread announcements apart).
 */
public final class Status {
    public static final String Unread = "Unread";

    private Status() {
    }
}
