package unnamed;

import com.android.volley.VolleyError;

public final class CashAdvanceInstallmentRepository$2 implements ErrorCallback2
{
    final CashAdvanceInstallmentRepository repository;
    final AmountRangeListener listener;
    
    public CashAdvanceInstallmentRepository$2(final CashAdvanceInstallmentRepository cashAdvanceInstallmentRepository, final AmountRangeListener listener) {
        this.repository = cashAdvanceInstallmentRepository;
        this.listener = listener;
    }
    
    /**
     * Same order as the success path, so an error also ends the request before it is reported.
     */
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
