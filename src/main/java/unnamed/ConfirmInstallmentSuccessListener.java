/*
 * Success handler for a confirm request with installments: it unwraps the CompositionResponse and,
 * after onAfterRequest, passes the inner ConfirmCashAdvanceWithInstallmentResponse to the
 * listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceWithInstallmentResponse;

public final class ConfirmInstallmentSuccessListener extends JsonResponseHandler
{
    final CashAdvanceInstallmentRepository repository;
    final ConfirmCashAdvanceWithInstallmentListener listener;
    
    public ConfirmInstallmentSuccessListener(final CashAdvanceInstallmentRepository cashAdvanceInstallmentRepository, final ConfirmCashAdvanceWithInstallmentListener listener) {
        super();
        this.repository = cashAdvanceInstallmentRepository;
        this.listener = listener;
    }
    
    /**
     * A payload that is not a CompositionResponse throws ClassCastException before onAfterRequest;
     * a wrong inner type throws after it.
     */
    @Override
    public final void handleResponse(final Object o) {
        final CompositionResponse compositionResponse = (CompositionResponse)o;
        this.listener.onAfterRequest();
        this.listener.onConfirmCashAdvanceWithInstallmentResponse((ConfirmCashAdvanceWithInstallmentResponse)compositionResponse.getResponse());
    }
}
