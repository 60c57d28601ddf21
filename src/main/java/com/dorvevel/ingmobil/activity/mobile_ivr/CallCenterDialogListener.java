/*
 * Dialog button handler that shows the dial prompt with the warning title, call-centre number and
 * OK label, using the activity it was built with as both the context and the source of those
 * strings.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.Context;
import android.content.DialogInterface;

import com.dorvevel.ingmobil.R;
import unnamed.AmountFormatter2;

final class CallCenterDialogListener implements DialogInterface.OnClickListener {
    final MobileIVRItemDetailActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AmountFormatter2.showDialPrompt((Context) this.activity, this.activity.getString(R.string.alert_title_warning), this.activity.getString(R.string.call_centre_number), this.activity.getString(R.string.btn_ok));
    }

    CallCenterDialogListener(MobileIVRItemDetailActivity mobileIVRItemDetailActivity) {
        this.activity = mobileIVRItemDetailActivity;
    }
}
