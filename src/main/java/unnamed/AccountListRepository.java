/*
 * Loads the account list for a transaction type and delivers it to an AccountListCallback. The
 * onlyMine flag selects the Fx endpoint or the plain one. Both pass the type's transaction name
 * and unwrap the same GetAccountListResponse.
 */
package unnamed;

import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountListResponse;

public class AccountListRepository {
    public final void loadAccountList(final AccountListCallback callback, TransactionType transactionType, boolean onlyMine) {
        // Called once, before either request is chosen.
        callback.onBeforeRequest();
        if (onlyMine)
            NetworkManager.getInstance().accountService.getAccountListFx(transactionType.getTransactionName()).enqueue(new ResponseCallback(callback) {
                @Override
                public final void onSuccess(Object result) {
                    Object response = ((CompositionResponse) result).getResponse();
                    // The callback's after-request step runs before it receives the list.
                    callback.onAfterRequest();
                    callback.onAccountList(((GetAccountListResponse) response).getAccountList());
                }
            });
        else
            NetworkManager.getInstance().accountService.getAccountList(transactionType.getTransactionName()).enqueue(new ResponseCallback(callback) {
                @Override
                public final void onSuccess(Object result) {
                    Object response = ((CompositionResponse) result).getResponse();
                    callback.onAfterRequest();
                    callback.onAccountList(((GetAccountListResponse) response).getAccountList());
                }
            });
    }
}
