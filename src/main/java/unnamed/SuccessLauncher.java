/*
 * Builds and opens the success page shown after an account is opened or an approval is needed. The
 * page content is chosen from the amount, and the left action from the orange and exchange flags.
 * SuccessPageBuilder turns the page into an intent, which is handed to
 * SuccessActivity.launchIntentAndFinish with the context cast to Activity, so the context must be
 * an Activity.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.accounts.AccountsActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.networking.model.common.Account;

import java.util.LinkedList;

public final class SuccessLauncher {

    public static void showSuccess(Context context, int titleId, long amount, Account account) {
        // Defaults to no custom description and neither orange nor exchange, so the left action
        // leads to the accounts list.
        showSuccessDetailed(context, titleId, 0, amount, account, false, false);
    }

    public static void showSuccessDetailed(Context context, int titleId, int descId, long ingBunnyAmount, Account account, boolean orange, boolean exchange) {

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = context.getString(titleId);
        SuccessPageModel successPageModel = builder.build();
        LinkedList<SuccessAction> actionList = new LinkedList<SuccessAction>();

        // A positive amount shows the approval animation and info with that amount and adds an
        // approval action; zero or less shows the account opened info instead.
        if (ingBunnyAmount > 0) {
            successPageModel.gifId = R.raw.approval_animation;
            successPageModel.info = new SuccessPageInfo(context.getString(R.string.success_approval_title), (String) null, context.getString(R.string.success_approval_no), String.valueOf(ingBunnyAmount));
            actionList.add(new ApprovalUsersSuccessAction(ingBunnyAmount));
        } else {
            // For a branch named X, number 123, type 4 and order 1 this gives "X - 123 4-1"; with
            // no account it is empty.
            String accountDescription = account != null ? account.getBranch().getName() + " - " + account.getNumber() + " " + account.getType() + "-" + account.getOrder() : "";
            String text = context.getString(R.string.account_opened_success);
            String desc = (descId != 0) ? context.getString(descId) : text;
            successPageModel.info = new SuccessPageInfo(desc, (String) null, context.getString(R.string.account_opened_label), accountDescription);
        }

        SuccessAction leftAction = null;
        // Exchange takes priority over orange when both are set.
        if (exchange) {
            leftAction = new ExchangeAction(account);
        } else if (orange) {
            leftAction = new ActivityLaunchAction(context.getString(R.string.orange_extra_action_label), OrangeExtraActivity.class);
        } else {
            leftAction = new ActivityLaunchAction(context.getString(R.string.close_account_to_accounts), AccountsActivity.class);
        }


        SuccessPageBuilder successBuilder = new SuccessPageBuilder(context).useDefaults()
                .setPage(successPageModel)
                .setActions(actionList)
                .setRightAction(new ActivityLaunchAction(context.getString(R.string.success_home), DashboardActivity.class))
                .setLeftAction(leftAction);
        Intent intent = successBuilder.toIntent();
        SuccessActivity.launchIntentAndFinish((Activity) context, intent, true);
    }
}
