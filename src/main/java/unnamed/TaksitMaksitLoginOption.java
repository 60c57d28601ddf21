/*
 * A login-screen option that opens the dashboard with a boolean flag marking the TaksitMaksit
 * flow, then finishes the calling activity. getTitle and getSummary read string resources, and
 * longSummary picks the summary variant. The context passed to launch must be an Activity because
 * of the cast used to finish it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

public final class TaksitMaksitLoginOption implements ExternalLoginAction {

    public TaksitMaksitLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.taksitmaksit_8);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.taksitmaksit_8)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // The longer summary is used for true and the shorter summary for false.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_16);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_16)");
        } else {
            string = context.getString(R.string.alternative_login_15);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_15)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, DashboardActivity.class);
        // The dashboard receives this flag as true; this intent has no other extras.
        intent.putExtra("IS_FLOW_TAKSITMAKSIT", true);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
