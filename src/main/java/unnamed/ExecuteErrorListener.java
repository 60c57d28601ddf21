/*
 * Error handler for a cash-advance execute request: it tells the ExecuteCashAdvanceListener the
 * request has finished with onAfterRequest, and only then reports the VolleyError through
 * onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class ExecuteErrorListener implements RequestErrorListener
{
    final CashAdvanceConfirmRepository repository;
    final ExecuteCashAdvanceListener listener;
    
    public ExecuteErrorListener(final CashAdvanceConfirmRepository cashAdvanceConfirmRepository, final ExecuteCashAdvanceListener listener) {
        this.repository = cashAdvanceConfirmRepository;
        this.listener = listener;
    }
    
    @Override
    public final void onErrorResponse(final VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
