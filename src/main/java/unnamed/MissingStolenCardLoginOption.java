/*
 * A login-screen option that replaces the current screen with the missing or stolen card list.
 * Title and both summary variants are string resources, with longSummary choosing the variant.
 * launch starts MissingStolenCardListActivity and then finishes the caller, so it needs a context
 * that is an Activity.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.missing_stolen.MissingStolenCardListActivity;

public final class MissingStolenCardLoginOption implements ExternalLoginAction {

    public MissingStolenCardLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.external_login_4);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.external_login_4)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // A true longSummary selects the longer summary and false the shorter one.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_4);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_4)");
        } else {
            string = context.getString(R.string.alternative_login_3);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_3)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The new activity is requested before the caller is finished; a context that is not an
        // Activity throws at the cast after the start.
        context.startActivity(new Intent(context, MissingStolenCardListActivity.class));
        ((Activity) context).finish();
    }
}
