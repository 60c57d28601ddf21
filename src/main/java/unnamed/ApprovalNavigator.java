/*
 * Static helpers that start approval screens: the tabbed approvals list, a detail screen picked
 * from a push notification's parameters, and the accounts screen. navigate checks the push flags
 * and parses serviceParameters to decide which screen, if any, opens.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.approval.ApprovalDetailActivity;
import com.dorvevel.ingmobil.activity.approval.ApprovalsNYDetailActivity;
import com.dorvevel.ingmobil.activity.approval.ApprovalsNYPresenter;
import com.dorvevel.ingmobil.activity.approval.ApprovalsPresenter;
import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A utility class to move User to ApprovalActivities easily.
 */
public final class ApprovalNavigator {
    /**
     * Opens the tabbed approvals and NY orders list activity.
     */
    public static void openApprovals(Context context) {

        ArrayList classList = new ArrayList<Class>(Arrays.asList(ApprovalsPresenter.class, ApprovalsNYPresenter.class));
        String title = context.getString(R.string.inwaitingapp_title);

        Intent intent = NSteppedFormActivity.createTabbedIntent(context, classList, title, R.string.approvals_page_title, UnicaInteractionPoint.ING_IP_MBL_APPROVAL_CANCEL, true);
        context.startActivity(intent);
    }

    /**
     * Opens approval details activity corresponding to pushed transaction.
     */
    public static void navigate(Activity activity, PushParameters pushParams) {
        // The in-notification flag is tested first, so a push with both flags set opens the
        // approval detail. A push with neither flag set starts nothing.
        if (pushParams.isInNotification()) {
            try {
                String transactionId = pushParams.serviceParameters;
                // serviceParameters holds the transaction id as decimal text, so "12345" becomes
                // 12345L. A null or non-numeric value throws NumberFormatException, which is only
                // logged, so no screen opens.
                long id = Long.valueOf(transactionId);
                ApprovalDetailActivity.start(activity, id, false);
            } catch (NumberFormatException e) {
                ErrorLogger.logError();
            }
        } else if (pushParams.isNyNotification()){
            // The NY payload is pipe-separated, and the regex must escape the pipe because a bare
            // "|" would split between every character. For example, "ABC|10|20|30|40" gives five
            // fields: corporate code "ABC", corporate id 10, corporate product id 20, product id
            // 30 and order id 40. Any fields after the fifth are ignored.
            if (pushParams.serviceParameters != null && pushParams.serviceParameters.contains("|")) {
                String[] params = pushParams.serviceParameters.split("\\|");

                if (params.length > 4) {
                    NYPOrderListModel orderListRequestParameters = new NYPOrderListModel();
                    orderListRequestParameters.setCorporateCode(params[0]);
                    orderListRequestParameters.setCorporateId(Integer.valueOf(params[1]));
                    orderListRequestParameters.setCorporateProductId(Integer.valueOf(params[2]));
                    orderListRequestParameters.setProductID(Integer.valueOf(params[3]));
                    orderListRequestParameters.setOrderID(Integer.valueOf(params[4]));

                    ApprovalsNYDetailActivity.open(activity, orderListRequestParameters);
                } else {
                    // A payload with fewer than five fields, a null payload, or one without a pipe
                    // all fall back to the dashboard.
                    DashboardActivity.start(activity);
                }
            } else {
                DashboardActivity.start(activity);
            }
        }
    }

    /**
     * Opens the accounts screen, where the balances after an approval show.
     */
    public static void openBalances(Context context) {
        context.startActivity(new Intent(context, AccountsActivity.class));
    }
}
