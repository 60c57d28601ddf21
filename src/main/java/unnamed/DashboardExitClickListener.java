package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

/**
 * The type Dashboard exit click listener.
 */
public final class DashboardExitClickListener implements DialogInterface.OnClickListener {
    /**
     * The Investment dialogs.
     */
    final InvestmentDialogs investmentDialogs;
    /**
     * The Activity.
     */
    final BaseActivity activity;

    /**
     * Instantiates a new Dashboard exit click listener.
     *
     * @param dialogs  the dialogs
     * @param activity the activity
     */
    public DashboardExitClickListener(InvestmentDialogs dialogs, BaseActivity activity) {
        investmentDialogs = dialogs;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // These are the same steps as the handleErrorCode dialog: open the dashboard, then finish
        // this activity so Back does not return to it.
        Intent dashboardStartIntent = new Intent(activity, DashboardActivity.class);
        activity.startActivity(dashboardStartIntent);
        activity.finish();
    }
}
