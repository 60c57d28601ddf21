/*
 * Success-page action with a caller-given label that hands a fixed package name to
 * AmountFormatter2.launchOrInstallApp; the success screen is not finished here.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class StoreLaunchAction implements SuccessAction {
    private String title;

    public StoreLaunchAction(String pTitle) {
        title = pTitle;
    }

    @Override
    public String getLabel(Context context) {
        return title;
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        // The package name is fixed, so the label has no effect on which app is targeted.
        AmountFormatter2.launchOrInstallApp(successActivity, "com.dorvevel.ingtrader");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
