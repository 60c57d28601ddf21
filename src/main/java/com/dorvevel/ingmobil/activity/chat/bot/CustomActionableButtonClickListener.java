/*
 * Callback that receives the ChatBotButton a user clicked.
 */
package com.dorvevel.ingmobil.activity.chat.bot;

import com.dorvevel.networking.model.ChatBotButton;

public interface CustomActionableButtonClickListener {
  void onCustomActionableButtonClicked(ChatBotButton button);
}
