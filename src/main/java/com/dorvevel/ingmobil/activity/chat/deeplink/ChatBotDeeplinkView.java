/*
 * Callbacks that a deep-link screen offers its presenter: reading strings, starting screens,
 * showing warnings and giving access to a Context.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink;

import android.content.Context;
import android.content.Intent;

import unnamed.BaseView;

public interface ChatBotDeeplinkView extends BaseView {

    String getStringByKey(int key);

    void startActivity(Intent intent, Class<?> clazz);

    void startActivityForResult(Intent intent, Class<?> clazz, int requestCode);

    void showMessage(int idText);

    Context asContext();
}
