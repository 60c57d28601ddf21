/*
 * Delivers the branch list from a successful reply; unlike the untyped callbacks, its onSuccess
 * receives a typed CompositionResponse, so only the inner payload needs a cast.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.corporateloan.GetBranchListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] for getting branch list
 *
 * @property listener [BranchListListener] [RequestListener] to call for result
 */
public final class BranchListCallback extends ResponseCallback<CompositionResponse<GetBranchListResponse>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // Only the branch list is passed on; a payload that is not a GetBranchListResponse throws
        // ClassCastException.
        this.listener.onBranchesLoaded(((GetBranchListResponse) response.getResponse()).getBranchList());
    }

    final BranchListListener listener;

    public BranchListCallback(BranchListListener listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
