/*
 * Holds only a listener type: one method reports a created account with its approval id, and
 * another reports an update's transaction id and dates.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;

import java.util.Date;

public final class NoWorkOverAccountService {
    public interface NoWorkOverAccountCallback extends RequestListener {
        void onNoWorkOverAccountCreated(int approvalId, Account account);

        void onNoWorkOverAccountUpdated(int transactionId, Date newValorDate, Date newValueDate);
    }
}
