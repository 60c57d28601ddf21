/*
 * Opens the success screen after a payment and always returns true. A positive amount shows the
 * success message, the amount, a success animation and an approval-users button. A zero or
 * negative amount shows a completion message, a waiting animation and no buttons.
 */
package unnamed;

import android.app.Activity;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

import java.util.LinkedList;

public final class PaymentResultNavigator {
    private Activity activity;

    public PaymentResultNavigator(final Activity activity) {
        this.activity = activity;
    }

    public final boolean showPaymentResult(final long amount) {
        SuccessPageInfo detail;
        LinkedList<SuccessAction> buttons = new LinkedList<>();
        if (amount > 0) {
            // The amount is shown as plain digits from String.valueOf, so 1500 displays as "1500".
            detail = new SuccessPageInfo(activity.getString(R.string.payment_success_message), null, activity.getString(R.string.amount_text), String.valueOf(amount));
            buttons.add(new ApprovalUsersSuccessAction(amount));
        } else {
            detail = new SuccessPageInfo(activity.getString(R.string.payment_complation_message), null, null, null);
        }

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.gifId = amount > 0 ? R.drawable.animation_success : R.drawable.animation_waiting;
        builder.isPrimaryHtml = false;
        builder.info = detail;
        SuccessPageModel isVerified = builder.build();

        SuccessActivity.launchWithButtons(activity, isVerified, null, null, null, buttons, false, null, false);
        return true;
    }
}
