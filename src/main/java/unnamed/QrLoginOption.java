/*
 * A login-screen option that opens the QR screen, passing the payload it holds, and then finishes
 * the caller. Title and summary come from string resources, with longSummary choosing the summary
 * variant. There is no declared constructor, so qrPayload starts as null and has to be set before
 * launch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.qr.activities.QrActivity;

public final class QrLoginOption implements ExternalLoginAction {

    /**
     * Sent as the session-token extra in launch; a null value is passed through as a null extra.
     */
    public String qrPayload;

    @Override
    public String getTitle(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string = context.getString(R.string.qr_login_1);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.qr_login_1)");
        return string;
    }

    @Override
    public CharSequence getSummary(Context context, boolean longSummary) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        String string;
        // The long summary uses an alternative-login resource, while the short one uses a QR
        // resource.
        if (longSummary) {
            string = context.getString(R.string.alternative_login_6);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alternative_login_6)");
        } else {
            string = context.getString(R.string.qr_login_11);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.qr_login_11)");
        }
        return string;
    }

    @Override
    public void launch(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intent intent = new Intent(context, QrActivity.class);
        // The extra key comes from QrActivity itself, so the sender and the receiver share one
        // key.
        intent.putExtra(QrActivity.getSessionTokenExtraKey(), this.qrPayload);
        context.startActivity(intent);
        ((Activity) context).finish();
    }
}
