/*
 * Roles of participants in a chat conversation, without behaviour or data.
 */
package com.dorvevel.ingmobil.chat.data.api.pojo;

public enum ChatPartyType {
    AGENT,
    CLIENT,
    EXTERNAL,
    SUPERVISOR
}
