/*
 * Stateless dialog button handler that only dismisses its dialog; onRefreshed uses the shared
 * instance as the No button of its dialog.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener instance = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
