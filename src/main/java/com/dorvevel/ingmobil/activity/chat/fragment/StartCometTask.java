/*
 * Calls the controller's start with the given URL on an AsyncTask background thread instead of the
 * caller's thread; the task produces no progress and no result.
 */
package com.dorvevel.ingmobil.activity.chat.fragment;

import android.os.AsyncTask;

import unnamed.ChatCometController;

public final class StartCometTask extends AsyncTask<Void, Void, Void> {
   private final ChatCometController controller;
   private final String url;

   public StartCometTask(ChatCometController controller, String url) {
      super();
      this.controller = controller;
      this.url = url;
   }

   @Override
   protected final Void doInBackground(Void... params) {
      this.controller.start(this.url);
      return null;
   }
}
