/*
 * Callback for a quick-reply choice; the adapter calls it with the tapped ChatBotQuickReplyButton.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import com.dorvevel.networking.model.ChatBotQuickReplyButton;

public interface ChatComponentQuickReplySelectedListener {
  void onChatComponentQuickReplySelected(ChatBotQuickReplyButton button);
}
