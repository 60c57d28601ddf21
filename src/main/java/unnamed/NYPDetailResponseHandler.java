package unnamed;

import com.dorvevel.networking.model.request.approval.GetNYPDetailResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * NYP detail success handler. It calls onAfterRequest, then casts the payload to
 * GetNYPDetailResponse and delivers it.
 */
public final class NYPDetailResponseHandler extends JsonResponseHandler {
    final NYApprovalApi apiClient;
    final NYApprovalApi.NYPDetailCallback callback; // The callback for the request

    public NYPDetailResponseHandler(NYApprovalApi apiClient, NYApprovalApi.NYPDetailCallback callback) {
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object o) {
        CompositionResponse success = (CompositionResponse) o;
        callback.onAfterRequest();
        callback.onNYPDetail((GetNYPDetailResponse) success.getResponse());
    }
}
