/*
 * Success-page "home" action that starts the dashboard with NEW_TASK and CLEAR_TOP, then finishes
 * the success screen.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class DashboardAction implements SuccessAction {
    public DashboardAction() {
    }

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.success_home);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, DashboardActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing dashboard in the task, so
        // back does not return into the finished flow.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        successActivity.startActivity(intent);
        // Finishing also drops the success screen itself.
        successActivity.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
