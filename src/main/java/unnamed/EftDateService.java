/*
 * Asks the server for the first date on which an EFT can be carried out, given a requested
 * transaction date, and reports it to a FirstEftDateCallback. The request carries the session
 * header captured at construction. The callback hears onBeforeRequest, then onAfterRequest
 * followed by the date response or the Volley error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.eft.GetFirstAvailableEftDateRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;

import java.util.Date;

public final class EftDateService {
    private ApiService networkManager;
    private final RequestHeader header;

    public EftDateService() {
        this.networkManager = INGApplication.getInstance().apiClient;
        this.header = INGApplication.getInstance().appSession.requestHeader;
    }

    public final void getFirstAvailableEftDate(Date date, final FirstEftDateCallback callback) {
        GetFirstAvailableEftDateRequest dateRequest = new GetFirstAvailableEftDateRequest();
        dateRequest.setHeader(this.header);
        dateRequest.setTransactionDate(date);

        try {
            // Called without a null check, so a null callback throws here; the catch below logs it
            // and no request is sent.
            callback.onBeforeRequest();
            this.networkManager.send(dateRequest, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    // A success with a null payload still fires onAfterRequest, but the result
                    // callback does not fire.
                    if (callback != null) {
                        callback.onAfterRequest();
                        if (response.getResponse() != null) {
                            GetFirstAvailableEftDateResponse data = (GetFirstAvailableEftDateResponse) response.getResponse();
                            callback.onFirstAvailableEftDate(data);
                        }
                    }
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    // A non-null callback gets onAfterRequest and then onResponseError, with the
                    // Volley error passed on unchanged.
                    if (callback != null) {
                        callback.onAfterRequest();
                        callback.onResponseError(error);
                    }
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
            // An exception while building or sending is logged through ErrorLogger and is not
            // passed to the callback.
            ErrorLogger.logError();
        }
    }
}
