package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.request.eorange.GetBranchListResponse;

/**
 * Success handler for a branch list request.
 */
public final class BranchListResponseHandler extends JsonResponseHandler {
    final BankApiClient client;
    final BankApiClient.BranchListCallback callback;

    public BranchListResponseHandler(BankApiClient client, BankApiClient.BranchListCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        // The cast runs before onAfterRequest, so the request is closed only when the payload is a
        // GetBranchListResponse.
        GetBranchListResponse branchListResponse = (GetBranchListResponse
                ) (((CompositionResponse) response).getResponse());
        callback.onAfterRequest();
        callback.onBranchesLoaded(branchListResponse.getBranchList());
    }
}
