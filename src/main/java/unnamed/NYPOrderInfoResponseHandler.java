package unnamed;

import com.dorvevel.networking.model.request.approval.GetNYPOrderInfoResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Order-info success handler. It ends the request state first, then casts the payload to
 * GetNYPOrderInfoResponse and delivers it.
 */
public final class NYPOrderInfoResponseHandler extends JsonResponseHandler {
    final NYApprovalApi apiClient;
    final NYApprovalApi.NYPOrderInfoCallback callback; // The callback for the request

    public NYPOrderInfoResponseHandler(NYApprovalApi apiClient, NYApprovalApi.NYPOrderInfoCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object apiResponse) {
        CompositionResponse success = (CompositionResponse) apiResponse;
        callback.onAfterRequest();
        callback.onNYPOrderInfo((GetNYPOrderInfoResponse) success.getResponse());
    }
}
