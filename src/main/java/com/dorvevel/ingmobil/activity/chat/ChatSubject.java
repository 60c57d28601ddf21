/*
 * A serializable pair of chat category and display title; toString returns the title, so adapters
 * that render objects as text show the title.
 */
package com.dorvevel.ingmobil.activity.chat;

import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum;

import java.io.Serializable;

public class ChatSubject implements Serializable {
    private ChatCategoryEnum chatCategoryEnum;
    private String title;

    public ChatSubject(ChatCategoryEnum chatCategoryEnum, String title) {
        this.chatCategoryEnum = chatCategoryEnum;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }

    public ChatCategoryEnum getChatCategoryEnum() {
        return chatCategoryEnum;
    }

    public void setChatCategoryEnum(ChatCategoryEnum chatCategoryEnum) {
        this.chatCategoryEnum = chatCategoryEnum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
