/*
 * Turns a successful response into a debt list callback, with failures handled by the superclass
 * through the given error listener.
 */
package unnamed;

import com.dorvevel.networking.model.request.insurance.GetAllianzInsuranceDebtListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Borç listesi için response callback
 *
 * @see ResponseCallback
 */
public final class DebtListResponseCallback extends ResponseCallback {

    final AllianzDebtListCallback callback;

    public DebtListResponseCallback(AllianzDebtListCallback debtListCallback, RequestListener errorParser) {
        // The error listener is owned by the superclass.
        super(errorParser);
        callback = debtListCallback;
    }

    @Override
    public final void onSuccess(Object value) {
        // Expects a CompositionResponse wrapper and forwards only its inner response.
        CompositionResponse<GetAllianzInsuranceDebtListResponse> response = (CompositionResponse<GetAllianzInsuranceDebtListResponse>) value;
        callback.onDebtListLoaded(response.getResponse());
    }
}
