/*
 * Success handler for a request owned by a VoidCallback. It ends the request with onAfterRequest,
 * then reports completion through onDone, which carries no result.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class RejectSuccessCallback extends JsonResponseHandler {
    final NYApprovalApi approvalApi;
    final NYApprovalApi.VoidCallback callback; // the callback for the request

    public RejectSuccessCallback(NYApprovalApi api, NYApprovalApi.VoidCallback callback) {
        this.approvalApi = api;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object apiResponse) {
        // The cast runs before onAfterRequest, so a body that is not a CompositionResponse throws
        // before the request is ended.
        CompositionResponse success = (CompositionResponse) apiResponse;
        callback.onAfterRequest();
        // The payload is fetched but not used; onDone carries no data.
        success.getResponse();
        callback.onDone();
    }
}
