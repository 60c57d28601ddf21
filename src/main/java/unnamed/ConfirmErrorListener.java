/*
 * Error handler for a cash-advance confirm request: it tells the ConfirmCashAdvanceListener the
 * request has finished with onAfterRequest, and only then reports the VolleyError through
 * onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ConfirmErrorListener implements RequestErrorListener
{
    final CashAdvanceConfirmRepository repository;
    final ConfirmCashAdvanceListener listener;
    
    public ConfirmErrorListener(final CashAdvanceConfirmRepository cashAdvanceConfirmRepository, final ConfirmCashAdvanceListener listener) {
        this.repository = cashAdvanceConfirmRepository;
        this.listener = listener;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
