/*
 * Success-screen action labelled button_12 that replaces the success screen with the payment form
 * for index 1 from PaymentPresenterRegistry. It differs from FirstFormSuccessAction only in that
 * index and in its null checks.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class SecondFormSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A null result intent throws; otherwise nothing happens.
        Intrinsics.checkParameterIsNotNull(intent, "data");
    }

    @Override
    public final String getLabel(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.button_12);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.button_12)");
        // The check above makes sure the returned label is never null.
        return string;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // A null activity throws here instead of failing later at startActivity.
        Intrinsics.checkParameterIsNotNull(successActivity, "activity");
        successActivity.startActivity(PaymentPresenterRegistry.Companion.createIntent(successActivity, 1));
        // Finishing after the start keeps the success screen out of the back stack.
        successActivity.finish();
    }

}
