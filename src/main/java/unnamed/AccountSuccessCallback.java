package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler. The response body is read but not passed on, and onComplete runs before
 * onAfterRequest.
 */
public final class AccountSuccessCallback extends JsonResponseHandler {
    final AccountRequestHelper helper;
    final AccountRequestHelper.AccountCompleteCallback callback;

    public AccountSuccessCallback(AccountRequestHelper helper, AccountRequestHelper.AccountCompleteCallback callback) {
        super();
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        response.getResponse();
        this.callback.onComplete();
        this.callback.onAfterRequest();
    }
}
