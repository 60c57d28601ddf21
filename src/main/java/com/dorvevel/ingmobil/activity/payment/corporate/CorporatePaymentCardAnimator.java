package com.dorvevel.ingmobil.activity.payment.corporate;

import android.content.Context;
import android.view.animation.Animation;

import com.dorvevel.networking.model.mbr.TransactionType;

import unnamed.StaggeredAnimator;
import unnamed.TransactionSessionCleaner;

/**
 * Card animator whose end also clears the transaction session for the type in the
 * "transactionType" extra.
 */
final class CorporatePaymentCardAnimator extends StaggeredAnimator {
    final PaymentCorporateSuccessActivity activity;

    CorporatePaymentCardAnimator(PaymentCorporateSuccessActivity paymentCorporateSuccessActivity, Context context, int duration) {
        super(context, duration);
        this.activity = paymentCorporateSuccessActivity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        // Nothing is cleared when the launching intent lacks that extra.
        if (this.activity.getIntent() != null && this.activity.getIntent().hasExtra("transactionType")) {
            TransactionSessionCleaner.clean(this.activity, (TransactionType) this.activity.getIntent().getSerializableExtra("transactionType"));
        }
    }
}
