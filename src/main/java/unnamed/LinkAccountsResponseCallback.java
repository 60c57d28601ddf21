/*
 * Passes a successful linked-accounts network response to LinkAccountsCallback. The
 * RequestListener goes to ResponseCallback, and onSuccess unwraps the CompositionResponse before
 * handing the inner response to the callback.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCreditCardSettingsLinkAccountsResponse;

public final class LinkAccountsResponseCallback extends ResponseCallback<CompositionResponse<GetCreditCardSettingsLinkAccountsResponse>> {
    final CardServiceProvider.LinkAccountsCallback callback;

    public LinkAccountsResponseCallback(CardServiceProvider.LinkAccountsCallback callback, RequestListener listener) {
        super(listener);
        this.callback = callback;
    }

    @Override
    public void onSuccess(CompositionResponse<GetCreditCardSettingsLinkAccountsResponse> response) {
        callback.onLinkAccountsLoaded(response.getResponse());
    }
}
