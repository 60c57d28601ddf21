/*
 * Has no fields, so any keys in the reply body go unread.
 */
package com.dorvevel.networking.model.response.news_feed;

public class InsertAgendaItemResponse {
}
