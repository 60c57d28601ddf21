/*
 * Success-page action that opens the EFT transfer form built by TransferFormLauncher and then
 * finishes the success activity, so the success page is gone from the back stack once the form is
 * open.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class TransferHubAction implements SuccessAction {
    public String getLabel(Context context) {
        return context.getString(R.string.action_complete);
    }

    public void perform(SuccessActivity activity) {
        activity.startActivity(TransferFormLauncher.createEftFormIntentWithDefaults(activity, Integer.valueOf(2), null, false, null, 48));
        activity.finish();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
