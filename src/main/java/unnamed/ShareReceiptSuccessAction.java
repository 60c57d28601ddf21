/*
 * Success-screen action labelled with the hide string that opens ViewShareReceiptActivity for a
 * stored receipt and transaction type.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.transaction.ViewShareReceiptActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

public final class ShareReceiptSuccessAction implements SuccessAction {
    private final Receipt receipt;
    /**
     * Both fields are final and set once, so the same receipt is shown each time perform runs.
     */
    private final TransactionType transactionType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public ShareReceiptSuccessAction(Receipt receipt2, TransactionType transactionType2) {
        this.receipt = receipt2;
        this.transactionType = transactionType2;
    }

    @Override
    public final String getLabel(Context context) {
        // The label comes from the hide string resource, not from the receipt.
        return context.getString(R.string.hide);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // The success screen stays open, so back returns to it; null field values are passed on as
        // they are.
        ViewShareReceiptActivity.Companion.start(successActivity, this.receipt, this.transactionType);
    }

}
