/*
 * Success-screen action labelled button_12 that opens the tabbed recorded-transfer form with two
 * transfer presenters as tabs, passes the tab index given at construction, and then finishes the
 * success screen.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToEFTPresenter;
import com.dorvevel.ingmobil.activity.transfers.recorded_new.CreateRecordedTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public final class TabbedFormSuccessAction implements SuccessAction {
    /**
     * Sent unchanged as the currentTab extra; the presenters list built in perform has two
     * entries, at positions 0 and 1.
     */
    private final int currentTab;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    private TabbedFormSuccessAction() {
        // The private no-argument path defaults to tab 0.
        this(0);
    }

    public TabbedFormSuccessAction(int currentTab2) {
        this.currentTab = currentTab2;
    }

    @Override
    public final String getLabel(Context context) {
        String string = context.getString(R.string.button_12);
        // Throws if getString returned null.
        Intrinsics.checkExpressionValueIsNotNull(string, "context!!.getString(R.string.button_12)");
        return string;
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intrinsics.checkParameterIsNotNull(successActivity, "activity");
        // Built fresh on each call; this order, other-bank EFT second, is the order sent in the
        // presenters extra.
        ArrayList arrayList = new ArrayList(Arrays.asList(new Class[]{CreateRecordedTransferToOtherINGPresenter.class, CreateRecordedTransferToEFTPresenter.class}));
        Intent intent = new Intent(successActivity, NSteppedFormActivity.class);
        intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
        intent.putExtra("presenters", (Serializable) arrayList);
        // The tabbed form title is the any_job_success string, resolved from the success screen's
        // resources.
        intent.putExtra("tabbedFormTitle", successActivity.getString(R.string.any_job_success));
        // Setting NTabbedFormPresenter as presenterClass next to a presenters list matches the
        // tabbed branch of SteppedFormSuccessAction.
        intent.putExtra("presenterClass", (Serializable) NTabbedFormPresenter.class);
        intent.putExtra("currentTab", this.currentTab);
        successActivity.startActivity(intent);
        // Finishing after the start leaves the form on top and removes the success screen from the
        // back stack.
        successActivity.finish();
    }
}
