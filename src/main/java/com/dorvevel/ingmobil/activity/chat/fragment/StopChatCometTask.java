/*
 * Ends a chat session on an AsyncTask background thread. It stops and then disconnects the comet
 * controller, marks the chat inactive on NewChatFragment, sets the session's Unica parameter to an
 * empty string and resets the shared chat handler.
 */
package com.dorvevel.ingmobil.activity.chat.fragment;

import android.os.AsyncTask;

import com.dorvevel.ingmobil.ing.INGApplication;

import unnamed.ChatCometController;
import unnamed.ChatManager;
import unnamed.UserSession;

public final class StopChatCometTask extends AsyncTask<Void, Void, Void> {
   private final ChatCometController controller;

   public StopChatCometTask(ChatCometController controller) {
      super();
      this.controller = controller;
   }

   @Override
   protected final Void doInBackground(Void... params) {
      this.controller.stop();
      this.controller.disconnect();
      // These shared updates happen on the worker thread, so other code may see them at any moment
      // after execute() returns.
      NewChatFragment.Companion.setCHAT_ACTIVE(false);
      INGApplication application = INGApplication.getInstance();
      UserSession appSession = application.getAppSession();
      appSession.setUnicaSessionParam("");
      ChatManager chatManager = ChatManager.getInstance();
      chatManager.getChatHandler().reset();
      return null;
   }
}
