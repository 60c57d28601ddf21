package com.dorvevel.ingmobil.activity.payment.loan;

import android.content.Intent;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;

/**
 * Opens the loan's receipt history by reference number. The listener is installed only in the
 * branch where loan is set.
 */
final class LoanReceiptsClickListener implements View.OnClickListener {
    final LoanDetailActivity activity;

    LoanReceiptsClickListener(LoanDetailActivity loanDetailActivity) {
        this.activity = loanDetailActivity;
    }

    @Override
    public final void onClick(View v) {
        String referenceNumber = this.activity.loan.getReferenceNumber();
        Intent intent = new Intent(this.activity, ReceiptActivity.class);
        intent.putExtra("receipt_extra_header", this.activity.getString(R.string.loan_history_receipts));
        intent.putExtra("receipt_extra_loan_reference_number", referenceNumber);
        this.activity.startActivity(intent);
    }
}
