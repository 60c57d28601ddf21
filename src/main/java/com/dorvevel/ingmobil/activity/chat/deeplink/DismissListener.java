/*
 * A shared dialog click handler, used through its single static instance, that dismisses the
 * dialog whichever button is pressed.
 */
package com.dorvevel.ingmobil.activity.chat.deeplink;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    static {
        DismissListener listener = new DismissListener();
        instance = listener;
    }
}
