/*
 * Delivers the execute step of the installment support-account application: the
 * CompositionResponse payload is cast to the execute response and handed to onExecuted on the
 * service callback. Failures are left to ResponseCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.ExecuteApplySupportAccountWithInstallmentResponse;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecuteApplyCallback extends ResponseCallback {
    final SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback callback;

    public ExecuteApplyCallback(SupportAccountWithInstallmentService.SupportAccountWithInstallmentCallback callback, RequestListener requestListener) {
        super(requestListener);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        // The check comes after the cast, so a null response still ends here with an exception
        // rather than reaching onExecuted.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        callback.onExecuted((ExecuteApplySupportAccountWithInstallmentResponse) compositionResponse.getResponse());
    }

    @Override
    public final void onFail(INGError error) {
        super.onFail(error);
    }
}
