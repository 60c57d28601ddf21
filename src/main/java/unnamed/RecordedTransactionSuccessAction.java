/*
 * Success-screen action labelled button_12 that goes back to the dashboard with a flag asking it
 * to open the recorded transaction list.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class RecordedTransactionSuccessAction implements SuccessAction {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public final String getLabel(Context context) {
        return context.getString(R.string.button_12);
    }

    @Override
    public final void perform(SuccessActivity successActivity) {
        Intent intent = new Intent(successActivity, DashboardActivity.class);
        intent.putExtra("openRecordedTransactionList", true);
        // CLEAR_TOP closes the activities above an already running dashboard in its task, which is
        // why this success screen is not finished explicitly.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        successActivity.startActivity(intent);
    }


}
