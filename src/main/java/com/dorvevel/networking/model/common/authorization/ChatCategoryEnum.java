/*
 * Chat categories, each holding a fixed integer code that getChatCategoryEnum returns. No
 * SerializedName is set, so Gson reads and writes each constant by its own name.
 */
package com.dorvevel.networking.model.common.authorization;

public enum ChatCategoryEnum {

    Undefined(0),
    Request(1),
    FinancialTransaction(2),
    Information(3),
    Application(4),
    EOrange(5),
    StockAccount(6);
    private int chatCategoryEnum;

    ChatCategoryEnum(int chatCategoryEnum) {
        this.chatCategoryEnum = chatCategoryEnum;
    }


    public final int getChatCategoryEnum() {
        return chatCategoryEnum;
    }
}
