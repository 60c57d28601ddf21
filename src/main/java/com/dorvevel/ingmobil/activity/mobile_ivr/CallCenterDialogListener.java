package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.Context;
import android.content.DialogInterface;

import unnamed.AmountFormatter2;

/**
 * Shows the call-center information dialog on behalf of the given activity, and keeps a reference
 * to that activity.
 */
final class CallCenterDialogListener implements DialogInterface.OnClickListener {
    final MobileIVRItemDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AmountFormatter2.showDialPrompt((Context) this.activity, this.activity.getString(2131756331), this.activity.getString(2131758253), this.activity.getString(2131755437));
    }

    CallCenterDialogListener(MobileIVRItemDetailActivity mobileIVRItemDetailActivity) {
        this.activity = mobileIVRItemDetailActivity;
    }
}
