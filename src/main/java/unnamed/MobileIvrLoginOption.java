/*
 * A login-screen option that starts the dashboard and then, with a second start call, a stepped
 * form driven by the mobile IVR appointment presenter. Title and summary are string resources, and
 * longSummary picks the summary variant. The caller is not finished, so it stays in the activity
 * stack.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.mobile_ivr.MobileIVRAppointmentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;

import java.io.Serializable;

public final class MobileIvrLoginOption implements ExternalLoginAction {

    public MobileIvrLoginOption() {
    }

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.atmbranchfinder_11);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.atmbranchfinder_11)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // The longer resource is returned when longSummary is true, and the shorter one otherwise.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_14);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_14)");
        } else {
            string = context.getString(R.string.alternative_login_13);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_13)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        DashboardActivity.start(context);

        // The form is started after the dashboard, making it the later of the two launches.
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("theme", R.style.EftTheme);
        // The presenter is passed as a Class object, which is Serializable, so
        // NSteppedFormActivity receives a class rather than an instance.
        intent.putExtra("presenterClass", (Serializable) MobileIVRAppointmentPresenter.class);
        context.startActivity(intent);
    }
}
