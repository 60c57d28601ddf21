/*
 * Success-page action that opens the stepped form with OrangeExtraDebitCardApplicationPresenter
 * and two fixed flags as extras. perform serves the success page, and launch does the same from
 * any BaseActivity, so the application can also be started outside the success page. Neither
 * method expects a result.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

public final class OrangeExtraDebitCardAction implements SuccessAction {
    /**
     * Neither flag has a setter in this class, so every launch sends false and true.
     */
    private boolean fromOrangeExtraApplication = false;
    private boolean fromOrangeExtraApplicationSuccess = true;

    public String getLabel(Context context) {
        return context.getString(R.string.orange_extra_debit_card_action);
    }

    public void perform(SuccessActivity activity) {
        Intent intent = new Intent(activity, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION", this.fromOrangeExtraApplication);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS", this.fromOrangeExtraApplicationSuccess);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Builds the same intent as perform, so a change to the extras or the presenter has to be made
     * in both places.
     */
    public final void launch(BaseActivity activity) {
        Intent intent = new Intent(activity, NSteppedFormActivity.class);
        intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION", this.fromOrangeExtraApplication);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS", this.fromOrangeExtraApplicationSuccess);
        activity.startActivity(intent);
    }
}
