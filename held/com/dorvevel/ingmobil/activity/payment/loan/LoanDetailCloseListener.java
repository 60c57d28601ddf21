package com.dorvevel.ingmobil.activity.payment.loan;

import android.content.DialogInterface;

/**
 * OK on the currency alert dismisses it and closes the loan detail screen.
 */
final class LoanDetailCloseListener implements DialogInterface.OnClickListener {
    final LoanDetailActivity activity;

    LoanDetailCloseListener(LoanDetailActivity loanDetailActivity) {
        this.activity = loanDetailActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.finish();
    }
}
