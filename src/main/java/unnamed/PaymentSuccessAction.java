/*
 * A success-screen action with the new-order label: perform opens the payment form at tab 0 and
 * finishes the success activity, and activity results are ignored.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class PaymentSuccessAction implements SuccessAction {

    private int tabIndex;

    public PaymentSuccessAction() {
        tabIndex = 0;
    }

    /**
     * The byte argument is ignored; this builds the same action as the no-argument constructor.
     */
    public PaymentSuccessAction(byte unused) {
        tabIndex = 0;
    }

    @Override
    public String getLabel(Context ctx) {
        return ctx.getString(R.string.sa_new_order);
    }

    @Override
    public void perform(SuccessActivity ctx) {
        ctx.startActivity(PaymentFormLauncher.createIntent(ctx, tabIndex));
        // Finishing after starting the form removes the success screen from the back stack.
        ctx.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
