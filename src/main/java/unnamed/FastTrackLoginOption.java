/*
 * A login-screen option that replaces the current screen with FastTrackActivity. getTitle and
 * getSummary return string resources, and longSummary chooses the summary variant. launch starts
 * the new activity and then finishes the caller, so the caller is removed once the fast-track
 * screen is requested.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.fast_track.FastTrackActivity;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;

public final class FastTrackLoginOption implements ExternalLoginAction {

    public FastTrackLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String str = context.getString(R.string.installment_period);
        Intrinsics.checkExpressionValueIsNotNull((Object) str, "context.getString(R.stri…tom_sheet_menu_fasttrack)");
        return str;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        if (longSummary) {
            string = context.getString(R.string.alternative_login_2);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_2)");
        } else {
            string = context.getString(R.string.alternative_login_1);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_1)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The context must be an Activity: it is cast for finish, so any other Context type throws
        // ClassCastException after the new activity has already been started.
        context.startActivity(new Intent(context, FastTrackActivity.class));
        ((Activity) context).finish();
    }
}
