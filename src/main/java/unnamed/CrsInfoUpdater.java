/*
 * Sends a CRS reply update through the application's API client and reports progress to a
 * NoOpCallback. onBeforeRequest is called before sending. onAfterRequest follows on success, on an
 * error response, and when send itself throws. onResponseError is called only for error responses.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.request.crs.UpdateCrsInfoRequest;

public final class CrsInfoUpdater {
    public final void updateCrsInfo(final CrsReply crsReply, final NoOpCallback callback) {
        UpdateCrsInfoRequest updateCrsInfoRequest = new UpdateCrsInfoRequest();
        // The header comes from the current application session. The country list is set to null,
        // so only the reply is sent.
        updateCrsInfoRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        updateCrsInfoRequest.setCountryModelList(null);
        updateCrsInfoRequest.setCrsReply(crsReply);
        callback.onBeforeRequest();

        try {
            INGApplication.getInstance().apiClient.send(updateCrsInfoRequest, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object pResponse) {
                    callback.onAfterRequest();
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // onAfterRequest comes before onResponseError, so a presenter dismisses its
                    // dialog before handling the error.
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            // An exception from send skips onResponseError, and the callback sees only
            // onAfterRequest.
            callback.onAfterRequest();
            e.getMessage();
        }

    }
}
