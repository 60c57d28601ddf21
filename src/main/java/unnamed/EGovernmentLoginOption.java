/*
 * A login-screen option that opens the dashboard with an e-government deep link already stored on
 * the application's session. Title and summary are string resources, and longSummary picks the
 * longer or shorter summary. In launch the deep link is written first and the dashboard is started
 * second.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class EGovernmentLoginOption implements ExternalLoginAction {

    public EGovernmentLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.e_government1);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.e_government1)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // A true longSummary selects the longer text; false selects the shorter one.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_8);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_8)");
        } else {
            string = context.getString(R.string.alternative_login_7);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_7)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        // The application singleton must exist, because the null check throws if getInstance
        // returns null.
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");

        UserSession appSession = application.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "INGApplication.getInstance().appSession");
        // The deep link is set before the dashboard starts, so it is already on the session when
        // the dashboard runs.
        appSession.setDeepLink(Uri.parse("ingmobile://egovernment"));

        DashboardActivity.start(context);
    }
}
