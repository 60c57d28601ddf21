/*
 * Success-screen action labelled title_assistant that opens the receipt screen with a receipt, its
 * transaction type and an explanation as extras.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.TransactionType;

public final class ReceiptSuccessAction implements SuccessAction {
    private String explanation;
    private Receipt receipt;
    private TransactionType transactionType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public ReceiptSuccessAction(Receipt receipt, TransactionType transactionType, String explanation) {
        this.receipt = receipt;
        this.transactionType = transactionType;
        // All three values are stored as given, and perform sends them as they are, null included.
        this.explanation = explanation;
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.title_assistant);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // The receipt screen is named, so it comes in when its part lands.
        Intent intent = new Intent(successActivity, ReceiptActivity.class);
        intent.putExtra("receipt_extra_receipt", this.receipt);
        // The transaction type and explanation keys are the same ones
        // InsuranceReceiptSuccessAction uses for ReceiptActivity.
        intent.putExtra("receipt_extra_transactiontype", this.transactionType);
        intent.putExtra("receipt_extra_explanation", this.explanation);
        // The success screen is not finished, so back returns to it.
        successActivity.startActivity(intent);
    }

}
