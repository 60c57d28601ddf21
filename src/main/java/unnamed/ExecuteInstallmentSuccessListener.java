/*
 * Success handler for an execute request with installments: it unwraps the CompositionResponse
 * and, after onAfterRequest, passes the inner ExecuteCashAdvanceWithInstallmentResponse to the
 * listener.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ExecuteCashAdvanceWithInstallmentResponse;

public final class ExecuteInstallmentSuccessListener extends JsonResponseHandler
{
    final CashAdvanceInstallmentRepository repository;
    final ExecuteCashAdvanceWithInstallmentListener listener;
    
    public ExecuteInstallmentSuccessListener(final CashAdvanceInstallmentRepository cashAdvanceInstallmentRepository, final ExecuteCashAdvanceWithInstallmentListener listener) {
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
        this.listener.onExecuteCashAdvanceWithInstallmentResponse((ExecuteCashAdvanceWithInstallmentResponse)compositionResponse.getResponse());
    }
}
