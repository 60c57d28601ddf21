/*
 * Response callback that unwraps a merchant detail reply and hands it to a PosMerchantService
 * detail callback, keeping the service reference next to it.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.pos.GetPosMerchantDetailResponse;

public final class MerchantDetailCallback extends ResponseCallback {
    public MerchantDetailCallback(PosMerchantService posMerchantService, RequestListener callback, PosMerchantService.PosMerchantDetailCallback callback1) {
        super(callback);
        this.service = posMerchantService;
        this.callback = callback1;
    }

    final PosMerchantService service;
    final PosMerchantService.PosMerchantDetailCallback callback;

    @Override
    public final void onSuccess(Object responseObject) {
        // Unchecked cast: a response that is not a CompositionResponse throws ClassCastException
        // here, before any callback runs.
        CompositionResponse<GetPosMerchantDetailResponse> response1 = (CompositionResponse<GetPosMerchantDetailResponse>) responseObject;
        GetPosMerchantDetailResponse response = response1.getResponse();
        // onAfterRequest comes before the result, so the listener ends its loading state first.
        this.callback.onAfterRequest();
        this.callback.onPosMerchantDetail(response);
    }
}
