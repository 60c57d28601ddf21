/*
 * Success-screen action for Orange Extra with two modes chosen by the constructor. The no-argument
 * form uses the orange_extra_success_action label and opens OrangeExtraActivity directly, then
 * finishes. The custom-label form shows the given label and instead sets a deep link on the app
 * session and starts the dashboard.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class OrangeExtraSuccessAction implements SuccessAction {

    private String mCustomLabel;
    /**
     * True only when built with a custom label; then both the label and the navigation change,
     * even if the label passed was null.
     */
    private boolean mUseCustomLabel;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    public OrangeExtraSuccessAction(String customLabel) {
        mUseCustomLabel = true;
        mCustomLabel = customLabel;
    }

    public OrangeExtraSuccessAction() {
    }

    @Override
    public final String getLabel(Context context) {
        if (mUseCustomLabel) {
            return mCustomLabel;
        }
        return context.getString(R.string.orange_extra_success_action);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        if (mUseCustomLabel) {
            // Route through the dashboard, which opens the deep link
            INGApplication.getInstance().appSession.deepLink = Uri.parse("ingmobile://orangeextra");
            DashboardActivity.start(successActivity);
            // The success screen is not finished on this path, unlike the direct path below.
            return;
        }
        successActivity.startActivity(new Intent(successActivity, OrangeExtraActivity.class));
        // Finishing after the start drops the success screen from the back stack.
        successActivity.finish();
    }

}
