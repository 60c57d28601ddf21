/*
 * Unwraps a successful customs duty debt list. The inner response of the CompositionResponse is
 * cast to GetCustomsDutyDebtListResponse and passed whole to showDebtList. The RequestListener is
 * handed to the ResponseCallback base.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.request.payment.GetCustomsDutyDebtListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class DebtListResponseHandler extends ResponseCallback {

    final CustomsDutyService.DebtListCallback callback;

    public DebtListResponseHandler(CustomsDutyService.DebtListCallback debtListCallback, RequestListener requestListener) {
        super(requestListener);
        callback = debtListCallback;
    }

    @Override
    public final void onSuccess(Object response) {
        // A null response is rejected first; a mismatched outer or inner type fails the cast.
        Intrinsics.checkParameterIsNotNull((CompositionResponse) response, "response");
        callback.showDebtList((GetCustomsDutyDebtListResponse) ((CompositionResponse) response).getResponse());
    }
}
