/*
 * Default external login action. Its title and summary come from string resources, and launching
 * it opens the dashboard. A null context throws in every method, as does a null resource lookup.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;


public final class GeneralLoginAction implements ExternalLoginAction {
    @Override
    public CharSequence getSummary(Context context, boolean secondary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String summary = context.getString(R.string.general_105);
        Intrinsics.checkExpressionValueIsNotNull(summary, "context.getString(R.string.general_105)");
        return summary;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String title = context.getString(R.string.general_28);
        Intrinsics.checkExpressionValueIsNotNull(title, "context.getString(R.string.general_28)");
        return title;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        DashboardActivity.start(context);
    }
}
