/*
 * Callbacks for chat-bot session requests: session created, answer received and session ended, on
 * top of RequestListener.
 */
package com.dorvevel.ingmobil.activity.chat.bot;

import com.dorvevel.networking.model.AnswerResponse;
import com.dorvevel.networking.model.CreateSessionResponse;

import unnamed.RequestListener;

public interface ChatBotListener extends RequestListener {
  void onCreateSession(CreateSessionResponse response);

  void onGetAnswer(AnswerResponse response);

  void onEndSession();
}
