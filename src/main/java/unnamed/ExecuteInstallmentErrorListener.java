/*
 * Error handler for an execute request with installments: the
 * ExecuteCashAdvanceWithInstallmentListener first gets onAfterRequest and only then
 * onResponseError with the VolleyError, so its request phase ends before the failure is reported.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteInstallmentErrorListener implements RequestErrorListener
{
    final CashAdvanceInstallmentRepository repository;
    final ExecuteCashAdvanceWithInstallmentListener listener;
    
    public ExecuteInstallmentErrorListener(final CashAdvanceInstallmentRepository cashAdvanceInstallmentRepository, final ExecuteCashAdvanceWithInstallmentListener listener) {
        this.repository = cashAdvanceInstallmentRepository;
        this.listener = listener;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
