package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * The session's customer type and its end on every open screen.
 */
public final class SessionUtils {
    /** Every BaseActivity finishes when it hears this. */
    public static final String ACTION_LOGOUT = "com.dorvevel.ingmobil.common.app.ACTION_LOGOUT";

    private SessionUtils() {
    }

    /**
     * Individual users are sent as customers, corporate users are not.
     */
    public static boolean isCustomer() {
        return !INGApplication.getInstance().isCorp;
    }

    /**
     * Closes every open screen of the ended session.
     */
    public static void resetSession(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(ACTION_LOGOUT));
    }
}
