/*
 * Extends RequestListener with one callback that delivers a GetUserDataResponse once user data
 * arrives.
 */
package com.dorvevel.ingmobil.activity.chat.bot;

import com.dorvevel.networking.model.GetUserDataResponse;

import unnamed.RequestListener;

public interface OnGetUserDataListener extends RequestListener {
  void onGetUserData(GetUserDataResponse response);
}
