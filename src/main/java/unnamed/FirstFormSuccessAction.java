/*
 * Success-screen action labelled button_12 that replaces the success screen with the payment form
 * for index 0 from PaymentPresenterRegistry.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class FirstFormSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.button_12);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        successActivity.startActivity(PaymentPresenterRegistry.Companion.createIntent(successActivity, 0));
        // Finishing after the start removes the success screen from the back stack, so back does
        // not return to it.
        successActivity.finish();
    }

}
