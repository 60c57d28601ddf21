/*
 * A success-screen action that opens the top-up order list through TopUpPaymentPresenter's intent
 * factory with TopUpOrderListWrapperPresenter, then closes the success screen. It shows a fixed
 * label and ignores activity results.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.activity.payment.topup.order.list.TopUpOrderListWrapperPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class TopUpOrderListSuccessAction implements SuccessAction {
    @Override
    public final void perform(SuccessActivity activity) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        TopUpPaymentPresenter.Companion companion = TopUpPaymentPresenter.Companion;
        activity.startActivity(companion.createIntent(activity, TopUpOrderListWrapperPresenter.class));
        // Finishing the success activity takes it out of the back stack, so pressing back from the
        // list does not return to it.
        activity.finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final String getLabel(Context context) {
        // The context is not null-checked here, so a null context fails at the getString call.
        String string = context.getString(com.dorvevel.ingmobil.R.string.azaldikcayukle_7);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context!!.getString(R.string.azaldikcayukle_7)");
        return string;
    }
}
