/*
 * A login-screen option that sets the pattern-lock status to its initial state and then launches
 * the pattern-lock flow. Its title and single summary are string resources, and longSummary makes
 * no difference. launch requires the application singleton and its session to be present.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class SessionStartLoginOption implements ExternalLoginAction {

    public SessionStartLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.external_login_11);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.external_login_11)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // One summary is returned for both values of longSummary.
        String string = context.getString(R.string.alternative_login_5);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_5)");
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");

        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");

        // The session is only checked for null here and not used further; the status is set
        // statically on the next line.
        Intrinsics.checkExpressionValueIsNotNull(application.getAppSession(), "INGApplication.getInstance().appSession");
        // The status is reset before the pattern lock is launched.
        UserSession.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Initial);

        PatternLockHelper.launchPatternLock(context);
    }
}
