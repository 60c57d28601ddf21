/*
 * A login-screen option that opens the dashboard with no extra data and does not finish the
 * caller. getTitle reads one string resource, and getSummary returns one of two resources chosen
 * by longSummary. All three methods reject a null context through Kotlin's parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

public final class GeneralLoginOption implements ExternalLoginAction {

    public GeneralLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.general_28);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.general_28)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // The long variant is used when longSummary is true, and the short variant otherwise.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_12);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_12)");
        } else {
            string = context.getString(R.string.alternative_login_11);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_11)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        DashboardActivity.start(context);
    }
}
