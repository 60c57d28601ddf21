package com.dorvevel.ingmobil.activity.payment.corporate;

import android.view.View;

/**
 * Done only finishes the success screen and returns to the activity beneath it.
 */
final class CorporatePaymentDoneClickListener implements View.OnClickListener {
    final PaymentCorporateSuccessActivity activity;

    CorporatePaymentDoneClickListener(PaymentCorporateSuccessActivity paymentCorporateSuccessActivity) {
        this.activity = paymentCorporateSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
