/*
 * Fetches Orange and movable account details from the account service. Each CompositionResponse is
 * unwrapped to its typed detail before it is passed to the callback, which is also handed to the
 * ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.request.account.GetOrangeAccountDetailRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetMovableAccountDetailResponse;
import com.dorvevel.networking.model.response.account.GetOrangeAccountDetailResponse;

final class AccountDetailRepository {
    final void fetchOrangeDetail(Account account, final OrangeDetailCallback callback) {
        GetOrangeAccountDetailRequest request = new GetOrangeAccountDetailRequest();
        // The request carries only the account whose details are wanted.
        request.setOrangeAccount(account);
        NetworkManager.getInstance().accountService.getOrangeAccountDetail(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onOrangeDetail(((GetOrangeAccountDetailResponse) ((CompositionResponse) response).getResponse()));
            }
        });
    }

    final void fetchMovableDetail(final MovableDetailCallback callback) {
        // Signals the callback before the request is enqueued.
        callback.onBeforeRequest();
        NetworkManager.getInstance().accountService.getMovableAccountDetail().enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onMovableDetail(((GetMovableAccountDetailResponse) ((CompositionResponse) response).getResponse()));
            }
        });
    }
}
