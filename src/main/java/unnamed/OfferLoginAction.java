package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;


/**
 * Carries an offer id and interaction point through login to the dashboard. Both fields are
 * serialized with the action.
 */
public final class OfferLoginAction implements ExternalLoginAction {
    private String offerId;
    private String interactionPoint;

    public OfferLoginAction(String offerId, String interactionPoint) {
        // Neither value may be null, since the constructor throws otherwise.
        Intrinsics.checkParameterIsNotNull(offerId, "offerId");
        Intrinsics.checkParameterIsNotNull(interactionPoint, "interactionPoint");
        this.offerId = offerId;
        this.interactionPoint = interactionPoint;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return context.getString(R.string.text_inbox);
    }

    @Override
    public CharSequence getSummary(Context context, boolean forSuccessScreen) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String summary = context.getString(R.string.campaign_3);
        Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.campaign_3)");
        return summary;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The dashboard is started before the caller is finished. context must be an Activity, or
        // the cast below throws.
        DashboardActivity.startWithCampaign(context, this.offerId, this.interactionPoint);
        ((Activity) context).finish();
    }
}
