/*
 * A login-screen option whose launch opens the dashboard through DashboardActivity.start and
 * leaves the calling screen open. Title and summary come from string resources, and longSummary
 * chooses between a longer and a shorter summary resource. Each method first calls Kotlin's
 * parameter check, so a null context throws before any lookup. Each resource result is checked
 * too, so a null lookup would throw rather than be returned.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;

public final class DashboardLoginOption implements ExternalLoginAction {

    public DashboardLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.digital_ivr_13);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.digital_ivr_13)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // The same context serves both branches, so the summary follows the context's current
        // locale.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_10);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_10)");
        } else {
            string = context.getString(R.string.alternative_login_9);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_9)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The caller is not finished here, unlike the options that call finish after starting
        // their activity.
        DashboardActivity.start(context);
    }
}
