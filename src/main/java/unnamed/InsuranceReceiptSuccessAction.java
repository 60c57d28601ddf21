/*
 * Success-screen action that opens the receipt screen for an insurance offer. It passes the offer
 * number, insurance type, transaction type, explanation, policy number and a header string as
 * intent extras. The three-argument constructor delegates to the four-argument one with an empty
 * insurance type, and the label comes from insurance_28.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.receipt.ReceiptActivity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.Serializable;

public final class InsuranceReceiptSuccessAction implements SuccessAction {
    /**
     * Both constructors leave this null, and perform still sends it as the explanation extra.
     */
    private final String explanation;
    private final String insuranceType;
    private final long offerNumber;
    private final String policyNumber;
    private final TransactionType transactionType;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result intent throws; otherwise nothing happens.
        Intrinsics.checkParameterIsNotNull(intent, "data");
    }

    public InsuranceReceiptSuccessAction(long offerNumber, TransactionType transactionType, String policyNumber) {
        // Delegating with an empty string keeps the null checks below passing, so the insurance
        // type extra is never null.
        this(offerNumber, transactionType, policyNumber, "");
    }

    public InsuranceReceiptSuccessAction(long offerNumber, TransactionType transactionType, String policyNumber, String insuranceType) {
        Intrinsics.checkParameterIsNotNull(transactionType, "transactionType");
        Intrinsics.checkParameterIsNotNull(policyNumber, "policyNumber");
        // A null transaction type, policy number or insurance type throws here, so perform never
        // puts null into those extras.
        Intrinsics.checkParameterIsNotNull(insuranceType, "insuranceType");
        this.offerNumber = offerNumber;
        this.transactionType = transactionType;
        this.explanation = null;
        this.policyNumber = policyNumber;
        this.insuranceType = insuranceType;
    }

    @Override
    public final String getLabel(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.insurance_28);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.insurance_28)");
        // The null check above makes sure callers always get a non-null label.
        return string;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // A null activity throws before any intent is built.
        Intrinsics.checkParameterIsNotNull(successActivity, "activity");
        Intent intent = new Intent((Context) successActivity, ReceiptActivity.class);
        intent.putExtra("EXTRA_OFFER_NUMBER", this.offerNumber);
        intent.putExtra("EXTRA_INSURANCE_TYPE", this.insuranceType);
        // Enums are Serializable; the cast selects the Serializable overload of putExtra.
        intent.putExtra("receipt_extra_transactiontype", (Serializable) this.transactionType);
        intent.putExtra("receipt_extra_explanation", this.explanation);
        intent.putExtra("EXTRA_POLICY_NUMBER", this.policyNumber);
        // The header text is resolved from the activity's resources each time perform runs.
        intent.putExtra("receipt_extra_header", successActivity.getString(R.string.insurance_receipt_header));
        // The success screen is not finished, so back returns to it.
        successActivity.startActivity(intent);
    }

}
