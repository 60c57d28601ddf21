package com.dorvevel.ingmobil.activity.transfers.internal.to_other;

// Shows the payment type label at the given index
public final class OtherAccountPaymentTypeLabelUpdater implements Runnable {
    /**
     * Shows the payment type label at index. index must lie within paymentTypeLabels, which holds
     * 0..3.
     */
    final TransferToOtherAccountFragment fragment;
    final int index;

    public OtherAccountPaymentTypeLabelUpdater(TransferToOtherAccountFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run() {
        fragment.paymentTypeView.setText(fragment.paymentTypeLabels.get(index).toString());
    }
}
