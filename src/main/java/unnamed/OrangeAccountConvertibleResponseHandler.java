package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetIsOrangeAccountConvertibleResponse;

/**
 * Success handler for the convertibility request. It unwraps the CompositionResponse for the
 * callback.
 */
public final class OrangeAccountConvertibleResponseHandler extends JsonResponseHandler {

    final OrangeAccountConvertService service;

    final OrangeAccountConvertService.ConvertibleListener callback;

    public OrangeAccountConvertibleResponseHandler(OrangeAccountConvertService service, OrangeAccountConvertService.ConvertibleListener requestCallback) {
        this.service = service;
        this.callback = requestCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        // onAfterRequest runs first, so the caller leaves its waiting state before the convertible
        // result arrives.
        this.callback.onAfterRequest();
        this.callback.onConvertibleLoaded((GetIsOrangeAccountConvertibleResponse) compositionResponse.getResponse());
    }
}
