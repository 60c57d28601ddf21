package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

/**
 * Success handler for the nearest-branch request. It passes the whole response, not an extracted
 * list.
 */
public final class NearestBranchResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.NearestBranchCallback callback;

    public NearestBranchResponseHandler(BankApiClient client, BankApiClient.NearestBranchCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        CompositionResponse resp = (CompositionResponse) response;
        // The cast precedes onAfterRequest, so the request is closed only when the payload type
        // matches.
        GetNearestBranchResponse branchResponse = (GetNearestBranchResponse) resp.getResponse();
        callback.onAfterRequest();
        callback.onNearestBranchLoaded(branchResponse);
    }
}
