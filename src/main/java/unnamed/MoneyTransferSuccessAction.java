/*
 * Success-screen action labelled money_transfers_175 that replaces the success screen with a
 * transfer form built by TransferFormLauncher.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class MoneyTransferSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intrinsics.checkParameterIsNotNull(successActivity, "activity");
        // The arguments 3, null, false, null and 56 are passed through to
        // createTransferFormIntentWithDefaults unchanged; this class gives them no meaning of its
        // own.
        successActivity.startActivity(TransferFormLauncher.createTransferFormIntentWithDefaults((Context) successActivity, 3, null, false, null, 56));
        // Finishing right after the start keeps the success screen out of the back stack.
        successActivity.finish();
    }

    @Override
    public final String getLabel(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.money_transfers_175);
        // Throws if getString returned null, so callers always get a non-null label.
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.money_transfers_175)");
        return string;
    }

}
