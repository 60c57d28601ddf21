package unnamed;

import com.dorvevel.networking.model.request.approval.GetApprovalGroupLevelsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Success handler for group-level requests. It ends the request state with onAfterRequest first,
 * then casts and delivers the GetApprovalGroupLevelsResponse payload.
 */
public final class ApprovalGroupLevelsResponseCallback extends ResponseCallback {
    final ApprovalApi apiClient;
    final ApprovalApi.ApprovalGroupLevelsCallback callback; // The callback for the request

    public ApprovalGroupLevelsResponseCallback(ApprovalApi apiClient, RequestListener requestCallback, ApprovalApi.ApprovalGroupLevelsCallback callback) {
        super(requestCallback);
        this.apiClient = apiClient;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object validResponse) {
        CompositionResponse success = (CompositionResponse) validResponse;
        callback.onAfterRequest();
        callback.onApprovalGroupLevels((GetApprovalGroupLevelsResponse) success.getResponse());
    }
}
