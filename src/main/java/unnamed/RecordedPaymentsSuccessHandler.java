/*
 * Success-screen action that leads to the recorded-payments list. It supplies the button label
 * and, when performed, opens the list screen and closes the success screen.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.payment.recorded.RecordedPaymentListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class RecordedPaymentsSuccessHandler implements SuccessAction {
    @Override
    public final String getLabel(Context context) {
        // The label comes from a string resource, and a null result raises a NullPointerException
        // through the Kotlin intrinsic.
        String label = context.getString(R.string.recorded_payments_title);
        if (label == null) {
            Intrinsics.throwNpe();
        }

        return label;
    }

    @Override
    public final void perform(SuccessActivity activity) {
        // The success activity itself serves as the context that builds the intent.
        Intent intent = new Intent((Context) activity, RecordedPaymentListActivity.class);
        if (activity != null) {
            // The list activity is started before the success activity finishes, so the new screen
            // replaces it.
            activity.startActivity(intent);
        }

        if (activity != null) {
            activity.finish();
        }

    }

    /**
     * No result is expected back, so nothing is handled here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
