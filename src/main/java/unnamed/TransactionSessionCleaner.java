package unnamed;

import android.app.Activity;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.TransactionType;

/**
 * Ends a finished transfer's session data (missing class, written from EftSuccessActivity): the
 * account lists cached for transactions are dropped, as their balances changed.
 */
public final class TransactionSessionCleaner {
    public static void clean(Activity activity, TransactionType transactionType) {
        if (INGApplication.getInstance().appSession != null)
            INGApplication.getInstance().appSession.refreshAccountData(false, false);
    }
}
