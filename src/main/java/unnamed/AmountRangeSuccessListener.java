/*
 * Success handler for the amount-range request: it unwraps the CompositionResponse, takes its
 * inner GetCashAdvanceAmountItemsResponse and passes the minimum and maximum amounts to the
 * AmountRangeListener, after calling onAfterRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.GetCashAdvanceAmountItemsResponse;

public final class AmountRangeSuccessListener extends JsonResponseHandler
{
    final CashAdvanceInstallmentRepository repository;
    final AmountRangeListener listener;
    
    public AmountRangeSuccessListener(final CashAdvanceInstallmentRepository cashAdvanceInstallmentRepository, final AmountRangeListener listener) {
        super();
        this.repository = cashAdvanceInstallmentRepository;
        this.listener = listener;
    }
    
    /**
     * A payload that is not a CompositionResponse throws ClassCastException before onAfterRequest
     * runs; a wrong inner response type throws after it.
     */
    @Override
    public final void handleResponse(final Object o) {
        final CompositionResponse compositionResponse = (CompositionResponse)o;
        this.listener.onAfterRequest();
        this.listener.onAmountRangeLoaded(((GetCashAdvanceAmountItemsResponse)compositionResponse.getResponse()).getMinAmount(), ((GetCashAdvanceAmountItemsResponse)compositionResponse.getResponse()).getMaxAmount());
    }
}
