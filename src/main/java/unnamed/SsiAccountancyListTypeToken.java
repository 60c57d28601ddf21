package unnamed;

import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetSSIAccountancyListResponse;

/**
 * This is a TypeToken subclass, so Gson keeps the full generic type
 * CompositionResponse<GetSSIAccountancyListResponse> at runtime.
 */
public final class SsiAccountancyListTypeToken extends TypeToken<CompositionResponse<GetSSIAccountancyListResponse>> {
    final SsiDebtPaymentService service;

    public SsiAccountancyListTypeToken(SsiDebtPaymentService service) {
        super();
        this.service = service;
    }
}
