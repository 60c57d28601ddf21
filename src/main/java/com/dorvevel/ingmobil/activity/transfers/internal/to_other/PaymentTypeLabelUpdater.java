/*
 * Runnable that shows the payment type label at a fixed index of the fragment's paymentTypeLabels,
 * setting both the visible text and the accessibility description from that same list entry.
 */
package com.dorvevel.ingmobil.activity.transfers.internal.to_other;

public final class PaymentTypeLabelUpdater implements Runnable {
    final TransferToOtherIbanFragment fragment;
    final int        index;
    public PaymentTypeLabelUpdater(TransferToOtherIbanFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    public final void run() {

        fragment.paymentTypeView.setText(fragment.paymentTypeLabels.get(index).toString());
        fragment.paymentTypeView.setContentDescription(fragment.paymentTypeLabels.get(index).toString());

    }
}
