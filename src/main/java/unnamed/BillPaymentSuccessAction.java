/*
 * Success-screen action labelled with the orange_extra_bill_payment_action string that opens the
 * bill payment order screen from an intent built by its presenter.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.payment.bill.CreateBillPaymentOrderPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class BillPaymentSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.orange_extra_bill_payment_action);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        // A null activity makes perform do nothing instead of failing.
        if (successActivity != null) {
            // The success screen is not finished, so back returns to it.
            successActivity.startActivity(CreateBillPaymentOrderPresenter.createIntent((Context) successActivity, true));
        }
    }

}
