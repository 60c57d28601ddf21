/*
 * Opens the external login screen with the action stored under the "action" extra. start just
 * launches the Intent that createIntent builds, which works because every ExternalLoginAction is
 * Serializable.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.login.ExternalLoginActivity;


public final class ExternalLoginLauncher {
    public static void start(Context context, ExternalLoginAction action) {
        context.startActivity(createIntent(context, action));
    }

    public static Intent createIntent(Context context, ExternalLoginAction action) {
        Intent intent = new Intent(context, ExternalLoginActivity.class);
        intent.putExtra("action", action);
        return intent;
    }
}
