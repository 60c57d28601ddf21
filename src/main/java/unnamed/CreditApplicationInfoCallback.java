/*
 * Hands the corporate credit application information to a CorporateCreditInformationListener.
 * onSuccess casts the reply to CompositionResponse, takes its payload, casts that to the
 * information response type and forwards it. Failures use the inherited ResponseCallback handling
 * with the request listener given to the constructor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.networking.model.request.corporateloan.GetCorporateCreditApplicationInformationResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

public final class CreditApplicationInfoCallback extends ResponseCallback {
    final CorporateLoanService.CorporateCreditInformationListener listener;

    public CreditApplicationInfoCallback(CorporateLoanService.CorporateCreditInformationListener informationListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = informationListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse)object;
        // Throws on a null response, and the check after getResponse throws on a null payload, so
        // the listener never receives null.
        Intrinsics.checkParameterIsNotNull(compositionResponse, "response");
        object = compositionResponse.getResponse();
        Intrinsics.checkExpressionValueIsNotNull(object, "response.response");
        this.listener.onGetCorporateCreditApplicationInformation((GetCorporateCreditApplicationInformationResponse)object);
    }
}
