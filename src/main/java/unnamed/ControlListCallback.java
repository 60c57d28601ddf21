/*
 * Delivers the control list for the installment support-account flow to onControlListLoaded.
 * Unlike the confirm, execute and calculate adapters, it sends failures straight to the callback's
 * onResponseError.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetSupportAccountWithInstallmentControlListResponse;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ControlListCallback extends ResponseCallback {
    final SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback callback;

    public ControlListCallback(SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback callback, RequestListener requestListener) {
        super(requestListener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The payload is cast without a check, so any other response type throws
        // ClassCastException.
        callback.onControlListLoaded((GetSupportAccountWithInstallmentControlListResponse) compositionResponse.getResponse());
    }

    @Override
    public final void onFail(INGError error) {
        Intrinsics.checkParameterIsNotNull(error, "error");
        // super.onFail is not called, so ResponseCallback's failure handling does not run for this
        // request.
        callback.onResponseError(error);
    }
}
