/*
 * External login action whose title and summary are fixed strings given at construction rather
 * than resource lookups; launching it opens the dashboard. The constructor rejects null strings,
 * so both fields are always non-null.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;


public final class CustomLoginAction implements ExternalLoginAction {
    private final String title;
    private final String info;

    public CustomLoginAction(String title, String info) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(info, "info");
        this.title = title;
        this.info = info;
    }

    @Override
    public CharSequence getSummary(Context context, boolean secondary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return this.info;
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return this.title;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        DashboardActivity.start(context);
    }
}
