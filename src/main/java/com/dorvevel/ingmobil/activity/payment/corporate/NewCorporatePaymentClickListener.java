package com.dorvevel.ingmobil.activity.payment.corporate;

import android.content.Intent;
import android.view.View;

/**
 * Starts a new corporate payment and finishes this screen, so Back does not return to the success
 * page.
 */
final class NewCorporatePaymentClickListener implements View.OnClickListener {
    final PaymentCorporateSuccessActivity activity;

    NewCorporatePaymentClickListener(PaymentCorporateSuccessActivity paymentCorporateSuccessActivity) {
        this.activity = paymentCorporateSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PaymentCorporateActivity.class));
        this.activity.finish();
    }
}
