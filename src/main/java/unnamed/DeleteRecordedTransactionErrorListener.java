/*
 * Error handler for deleting a recorded transaction. It ends the request, then reports the Volley
 * error.
 */
package unnamed;

import com.android.volley.VolleyError;

final class DeleteRecordedTransactionErrorListener implements RequestErrorListener {
    RefreshCallback listener;

    DeleteRecordedTransactionErrorListener(RefreshCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError){
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }

}
