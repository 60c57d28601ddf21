package unnamed;

import android.content.Context;
import android.content.Intent;


public final class ExternalLoginLauncher {
    public static void start(Context context, ExternalLoginAction action) {
        context.startActivity(createIntent(context, action));
    }

    /**
     * The action goes under the "action" key as a Serializable extra, and the receiving activity
     * reads that key.
     */
    public static Intent createIntent(Context context, ExternalLoginAction action) {
        Intent intent = new Intent().setClassName(context, "com.dorvevel.ingmobil.activity.login.ExternalLoginActivity");
        intent.putExtra("action", action);
        return intent;
    }
}
