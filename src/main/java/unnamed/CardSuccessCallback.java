package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler. The response body is read but not passed on, and onComplete runs before
 * onAfterRequest.
 */
public final class CardSuccessCallback extends JsonResponseHandler {
    final CardRequestHelper helper;
    final CardRequestHelper.CardCompleteCallback callback;

    public CardSuccessCallback(CardRequestHelper helper, CardRequestHelper.CardCompleteCallback callback) {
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
