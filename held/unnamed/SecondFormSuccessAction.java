package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * Same as FirstFormSuccessAction, except that index 1 is passed to PaymentPresenterRegistry.
 */
public final class SecondFormSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        Intrinsics.b(intent, "data");
    }

    @Override
    public final String getLabel(Context context) {
        Intrinsics.b(context, "context");
        String string = context.getString(R.string.button_12);
        Intrinsics.a(string, "context.getString(R.string.button_12)");
        return string;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intrinsics.b(successActivity, "activity");
        successActivity.startActivity(PaymentPresenterRegistry.Companion.createIntent(successActivity, 1));
        // Finishing after starting keeps the success screen off the back stack.
        successActivity.finish();
    }

}
