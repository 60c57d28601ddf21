/*
 * Success-screen action offering to send a customs duty receipt by email. The label comes from the
 * SendWithEmail string, and perform opens SendCustomsDutyReceiptActivity with the receipt given at
 * construction.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.payment.corporate.customs.SendCustomsDutyReceiptActivity;
import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Receipt;

/**
 * Gümrük vergisi dekontunu gönderme aksiyonu
 *
 * @see SuccessAction
 */
public final class CustomsTaxReceiptSuccess implements SuccessAction {

    /**
     * The receipt handed over unchanged when the send screen is opened.
     */
    private Receipt receipt;

    /**
     * @param receipt: Receipt
     */
    public CustomsTaxReceiptSuccess(Receipt receipt) {
        this.receipt = receipt;
    }

    /**
     * @param context
     * @return String
     */
    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.SendWithEmail);
    }

    @Override
    public final void perform(SuccessActivity context) {
        SendCustomsDutyReceiptActivity.start(context, receipt);
    }

    /**
     * Performing the action needs no result handling, so this does nothing.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
