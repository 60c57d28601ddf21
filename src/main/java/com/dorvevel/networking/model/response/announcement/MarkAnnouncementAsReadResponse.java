/*
 * Empty reply type; it declares no fields and carries nothing.
 */
package com.dorvevel.networking.model.response.announcement;

public class MarkAnnouncementAsReadResponse {
}
