/*
 * Delivers the default branch to its listener on both outcomes: the branch from the reply on
 * success, or null on failure, so callers must accept a null branch.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.corporateloan.GetDefaultBranchResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class DefaultBranchCallback extends ResponseCallback {

    final DefaultBranchListener listener;

    DefaultBranchCallback(DefaultBranchListener listener, RequestListener onURLExecuteSuccessListener) {
        super(onURLExecuteSuccessListener);
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        CompositionResponse response = (CompositionResponse) o;
        Intrinsics.checkParameterIsNotNull(response, "response");
        GetDefaultBranchResponse branchResponse = (GetDefaultBranchResponse) response.getResponse();
        listener.onGetDefaultBranch(branchResponse.getDefaultBranch());
    }

    /**
     * Since super.onFail is not called, this method ends the request itself with onAfterRequest
     * before reporting the null branch.
     */
    @Override
    public void onFail(INGError error) {
        listener.onAfterRequest();
        listener.onGetDefaultBranch(null);
    }

}
