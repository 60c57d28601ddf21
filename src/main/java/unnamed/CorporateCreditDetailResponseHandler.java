package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditDetailResponse;

/**
 * Handles a corporate credit detail reply, which must wrap a GetCorporateCreditDetailResponse.
 * onAfterRequest runs before the detail is delivered.
 */
public final class CorporateCreditDetailResponseHandler
        extends JsonResponseHandler {
    final CorporateCreditService service;
    final CorporateCreditService.CorporateCreditDetailCallback callback;

    public CorporateCreditDetailResponseHandler(CorporateCreditService corporateCreditService, CorporateCreditService.CorporateCreditDetailCallback corporateCreditDetailCallback) {
        this.service = corporateCreditService;
        this.callback = corporateCreditDetailCallback;
    }

    @Override
    public final void handleResponse(Object object) {
        CompositionResponse response = (CompositionResponse) object;
        this.callback.onAfterRequest();
        this.callback.onCreditDetailLoaded((GetCorporateCreditDetailResponse) response.getResponse());
    }
}
