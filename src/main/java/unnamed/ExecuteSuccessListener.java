/*
 * Success handler for a cash-advance execute request: after onAfterRequest it passes the whole
 * CompositionResponse to onExecuteCashAdvanceResponse, so the listener unwraps the inner response
 * itself, unlike the installment handlers, which cast it here.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class ExecuteSuccessListener extends JsonResponseHandler
{
    final CashAdvanceConfirmRepository repository;
    final ExecuteCashAdvanceListener listener;
    
    public ExecuteSuccessListener(final CashAdvanceConfirmRepository cashAdvanceConfirmRepository, final ExecuteCashAdvanceListener listener) {
        super();
        this.repository = cashAdvanceConfirmRepository;
        this.listener = listener;
    }
    
    @Override
    public final void handleResponse(final Object o) {
        final CompositionResponse compositionResponse = (CompositionResponse)o;
        this.listener.onAfterRequest();
        this.listener.onExecuteCashAdvanceResponse(compositionResponse);
    }
}
