package com.dorvevel.ingmobil.activity.payment.corporate;

import android.view.View;

/**
 * Done only finishes the success screen and returns to the activity beneath it.
 */
final class PaymentCorporateSuccessActivity$2 implements View.OnClickListener {
    final PaymentCorporateSuccessActivity activity;

    PaymentCorporateSuccessActivity$2(PaymentCorporateSuccessActivity paymentCorporateSuccessActivity) {
        this.activity = paymentCorporateSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
