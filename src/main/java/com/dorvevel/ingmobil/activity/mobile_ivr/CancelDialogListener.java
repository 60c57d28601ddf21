/*
 * Stateless dialog button handler that only dismisses its dialog; showConfirmThen uses the shared
 * instance as the No button.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
