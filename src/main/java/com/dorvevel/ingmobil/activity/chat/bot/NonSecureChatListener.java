/*
 * Extends RequestListener with one callback that delivers a token string.
 */
package com.dorvevel.ingmobil.activity.chat.bot;

import unnamed.RequestListener;

public interface NonSecureChatListener extends RequestListener {
  void onGetToken(String s);
}
