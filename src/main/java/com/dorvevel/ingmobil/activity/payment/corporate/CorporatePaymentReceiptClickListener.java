package com.dorvevel.ingmobil.activity.payment.corporate;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.payment.ExecuteMtvPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteTrafficFinePaymentResponse;

/**
 * Opens the receipt screen for the payment's receipt.
 */
final class CorporatePaymentReceiptClickListener implements View.OnClickListener {
    final PaymentCorporateSuccessActivity activity;

    CorporatePaymentReceiptClickListener(PaymentCorporateSuccessActivity paymentCorporateSuccessActivity) {
        this.activity = paymentCorporateSuccessActivity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.receipt != null) {
            Intent receiptIntent = new Intent(this.activity, ReceiptActivity.class);
            receiptIntent.putExtra("receipt_extra_receipt", this.activity.receipt);
            // A transaction type is added only for MTV and traffic fine responses. Any other
            // response type opens the receipt without it.
            if (this.activity.intent.getSerializableExtra("corporatePaymentResponse") instanceof ExecuteMtvPaymentResponse) {
                receiptIntent.putExtra("receipt_extra_transactiontype", TransactionType.MtvPayment);
            } else if (this.activity.intent.getSerializableExtra("corporatePaymentResponse") instanceof ExecuteTrafficFinePaymentResponse) {
                receiptIntent.putExtra("receipt_extra_transactiontype", TransactionType.TrafficFinePayment);
            }
            // Fixed header text for the receipt screen.
            receiptIntent.putExtra("receipt_extra_header", "Kurum \u00d6demesi");
            this.activity.startActivity(receiptIntent);
            return;
        }
        // The action item is added only when a receipt exists. Here only the action's label is
        // shown as a toast.
        Toast.makeText(this.activity, this.activity.getString(R.string.view_receipt), Toast.LENGTH_SHORT).show();
    }
}
