package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.carting.CartingResponse;

/**
 * Success handler. It ends the waiting state, then signals onCartingIssued. The issue id is read
 * but not passed on. A wrong inner type throws after onAfterRequest.
 */
public final class CartingResponseHandler extends JsonResponseHandler {
    final CartingApi api;
    final CartingCallback callback;

    public CartingResponseHandler(CartingApi api, CartingCallback cartingCallback) {
        super();
        this.api = api;
        this.callback = cartingCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.callback.onAfterRequest();
        CartingCallback callback = this.callback;
        ((CartingResponse) compositionResponse.getResponse()).getCartingIssueId();
        callback.onCartingIssued();
    }
}
