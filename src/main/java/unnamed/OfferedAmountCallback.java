/*
 * Passes the offered credit amount reply to an OfferedAmountListener via onOfferedAmountReceived.
 * The CompositionResponse is unwrapped and its payload cast to the offered amount response type.
 * Only success is overridden, so failures take the inherited ResponseCallback path.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationOfferedAmountResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class OfferedAmountCallback extends ResponseCallback {
    final CorporateLoanService.OfferedAmountListener listener;

    public OfferedAmountCallback(CorporateLoanService.OfferedAmountListener offeredAmountListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = offeredAmountListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The parameter is reused for the payload, and a null payload throws at the next check
        // instead of reaching the listener.
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onOfferedAmountReceived((GetCorporateCreditApplicationOfferedAmountResponse)object);
    }
}
