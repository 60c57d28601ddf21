/*
 * Handles a successful branch-list request: it unwraps the composition response's payload and
 * passes its branch list to the listener, while the request listener goes to the ResponseCallback
 * base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.corporateloan.GetBranchListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class BranchListCallback extends ResponseCallback {

    final BranchListListener listener;

    public BranchListCallback(BranchListListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        // The cast above lets a null response through, so a null fails here with the parameter
        // name "response".
        Intrinsics.checkParameterIsNotNull(response, "response");
        // The payload must be a GetBranchListResponse. Any other type throws ClassCastException
        // before the listener is called.
        GetBranchListResponse branchListResponse = (GetBranchListResponse) response.getResponse();
        // The listener runs only after both checks pass.
        listener.onBranchListReceived(branchListResponse.getBranchList());
    }
}
