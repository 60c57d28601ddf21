package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.corp_loan.GetCorporateCreditPaymentPlanResponse;

/**
 * Gson type token. Subclassing keeps the generic payment plan response type available at runtime
 * despite erasure.
 */
public final class CorporateCreditPaymentPlanTypeToken
        extends TypeToken<CompositionResponse<GetCorporateCreditPaymentPlanResponse>> {
    final CorporateCreditService service;

    public CorporateCreditPaymentPlanTypeToken(CorporateCreditService corporateCreditService) {
        this.service = corporateCreditService;
    }
}
