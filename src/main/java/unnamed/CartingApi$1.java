package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.carting.CartingResponse;

/**
 * Success handler. It ends the waiting state, then signals onCartingIssued. The issue id is read
 * but not passed on. A wrong inner type throws after onAfterRequest.
 */
public final class CartingApi$1 extends JsonResponseHandler {
    final CartingApi this$0;
    final CartingCallback val$callback;

    public CartingApi$1(CartingApi api, CartingCallback cartingCallback) {
        super();
        this.this$0 = api;
        this.val$callback = cartingCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.val$callback.onAfterRequest();
        CartingCallback callback = this.val$callback;
        ((CartingResponse) compositionResponse.getResponse()).getCartingIssueId();
        callback.onCartingIssued();
    }
}
