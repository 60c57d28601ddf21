/*
 * Forwards the corporate credit detail reply to a CorporateCreditDetailListener through
 * onReceiveCorporateCreditDetail. Only success is overridden, so errors take the inherited
 * ResponseCallback path with the request listener given here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditDetailsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CreditDetailsCallback extends ResponseCallback {
    final CorporateLoanService.CorporateCreditDetailListener listener;

    public CreditDetailsCallback(CorporateLoanService.CorporateCreditDetailListener creditDetailsListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = creditDetailsListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        // The parameter is reused for the payload. A null payload throws at the next check instead
        // of reaching the listener.
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onReceiveCorporateCreditDetail((GetCorporateCreditDetailsResponse)object);
    }
}
