package unnamed;

import android.app.Activity;
import android.content.Context;

import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Follows whether the user is in a transaction: a screen that starts one prepares it; its success
 * page, a failed transaction, a new login or a logout ends it.
 */
public final class TransactionNavigator {
    private static boolean active;

    private TransactionNavigator() {
    }

    public static void prepare(Context context) {
        active = true;
    }

    public static void setFlag(Boolean flag) {
        active = flag;
    }

    public static void navigate(Activity activity, TransactionType transactionType) {
        active = false;
    }

    public static void onTransactionError() {
        active = false;
    }

    public static void reset(Context context) {
        active = false;
    }
}
