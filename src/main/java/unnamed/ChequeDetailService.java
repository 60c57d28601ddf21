/*
 * Fetches exchange cheques matching a cheque type, status, two dates and a cheque book, and
 * reports progress to a ChequeDetailCallback. The request is built, onBeforeRequest is signalled,
 * and then the JSON post's anonymous handlers return either the list or the error, each one also
 * ending the waiting phase with onAfterRequest.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.cheque.ChequeBook;
import com.dorvevel.networking.model.cheque.ChequePortfolio;
import com.dorvevel.networking.model.cheque.ChequeTypeEnum;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.Date;
import java.util.List;

public final class ChequeDetailService {
    public final void loadChequeDetails(ChequeTypeEnum chequeTypeEnum, ChequeStatus chequeStatus, Date date, Date date2, ChequeBook chequeBook, final ChequeDetailCallback chequeDetailCallback) {
        ChequeListRequest chequeListRequest = new ChequeListRequest(chequeTypeEnum, chequeStatus, date, date2, chequeBook);
        // The header is attached first because the post below reads it back through getHeader() to
        // build the HTTP header map.
        chequeListRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            chequeDetailCallback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler jsonResponseHandler = new JsonResponseHandler() {

                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    // On success the list is delivered before onAfterRequest, which is the reverse
                    // of the error handler's order.
                    chequeDetailCallback.onDetailsLoaded(((ExchangeChequeListResponse) response.getResponse()).exchangeCheques);
                    chequeDetailCallback.onAfterRequest();
                }
            };
            RequestErrorListener errorCallback2 = new RequestErrorListener() {

                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    chequeDetailCallback.onAfterRequest();
                    chequeDetailCallback.onResponseError(volleyError);
                }
            };
            // getResponseType() supplies the type the reply is parsed into, so the success
            // handler's casts rely on it being a CompositionResponse that wraps an
            // ExchangeChequeListResponse.
            apiService.client.postJson(apiService.baseUrl + "/cheque/detaillist", apiService.toJsonObject(chequeListRequest), apiService.headerToMap(chequeListRequest.getHeader()), jsonResponseHandler, errorCallback2, chequeListRequest.getResponseType());
            return;
        } catch (Exception exception) {
            // A failure thrown while building or sending the call only ends the waiting phase;
            // onResponseError is not called, so the callback gets no error.
            chequeDetailCallback.onAfterRequest();
            return;
        }
    }

    interface ChequeDetailCallback
            extends RequestListener {
        void onDetailsLoaded(List<ExchangeCheque> cheques);
    }

    public static interface ChequePortfolioCallback
            extends RequestListener {
        void onPortfoliosLoaded(List<ChequePortfolio> portfolios);
    }
}
