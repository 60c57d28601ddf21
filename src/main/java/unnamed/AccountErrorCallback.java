package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler. onAfterRequest runs before onResponseError, the reverse of the success order.
 */
public final class AccountErrorCallback implements RequestErrorListener {
    final AccountRequestHelper helper;
    final AccountRequestHelper.AccountCompleteCallback callback;

    public AccountErrorCallback(AccountRequestHelper helper, AccountRequestHelper.AccountCompleteCallback callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
