/*
 * Click handler for the appointment button of MobileIVRActivity. It opens
 * MobileIvrAppointmentDetailActivity and puts the activity's most recent appointment response
 * under the "ivrAppointment" extra, which is null if no response has been stored yet.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

final class AppointmentClickListener implements View.OnClickListener {
    final MobileIVRActivity outerActivity;

    @Override
    public final void onClick(View it) {
        Intent intent = new Intent((Context)this.outerActivity, MobileIvrAppointmentDetailActivity.class);
        intent.putExtra("ivrAppointment", (Serializable) MobileIVRActivity.getAppointmentInfo(this.outerActivity));
        this.outerActivity.startActivity(intent);
    }

    AppointmentClickListener(MobileIVRActivity outerActivity) {
        this.outerActivity = outerActivity;
    }
}
