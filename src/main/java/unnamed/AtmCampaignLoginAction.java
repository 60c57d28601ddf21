/*
 * Supplies the ATM campaign entry of the external login flow. Its title and summary come from
 * string resources, and launching it opens the dashboard. Each method throws on a null context,
 * and both text methods throw if the resource lookup returns null.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;


public final class AtmCampaignLoginAction implements ExternalLoginAction {
    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String title = context.getString(R.string.campaign_atm_1);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.campaign_atm_1)");
        return title;
    }

    @Override
    public CharSequence getSummary(Context context, boolean forSuccessScreen) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The forSuccessScreen flag is ignored, so the success screen gets the same summary.
        String summary = context.getString(R.string.campaign_atm_2);
        Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.campaign_atm_2)");
        return summary;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        DashboardActivity.start(context);
    }
}
