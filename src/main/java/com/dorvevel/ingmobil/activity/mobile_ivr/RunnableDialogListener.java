/*
 * Dialog button handler that, on click, runs the Runnable it was built with, so showConfirmThen
 * can hold an action until the user confirms.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.DialogInterface;

final class RunnableDialogListener implements DialogInterface.OnClickListener {
    final Runnable runnable;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.runnable.run();
    }

    RunnableDialogListener(Runnable runnable2) {
        this.runnable = runnable2;
    }
}
