/*
 * Success-screen action labelled button_12. It opens the stepped form host with the corporate
 * theme and the installment support presenter, then finishes the success screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.support_with_installment.SupportAccountWithInstallmentPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import java.io.Serializable;

public final class InstallmentSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.button_12);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intent intent = new Intent((Context) successActivity, NSteppedFormActivity.class);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        // A Class object is Serializable, so the presenter type can travel as an intent extra.
        intent.putExtra("presenterClass", (Serializable) SupportAccountWithInstallmentPresenter.class);
        // The two null checks only skip starting and finishing; the intent above is built either
        // way.
        if (successActivity != null) {
            successActivity.startActivity(intent);
        }
        if (successActivity != null) {
            // Finishing after the form starts drops the success screen from the back stack.
            successActivity.finish();
        }
    }

}
