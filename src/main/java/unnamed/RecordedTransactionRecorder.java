/*
 * Saves completed transfers on the server as recorded transfers, with one method per destination
 * kind: IBAN, credit card, account number and intra-bank IBAN. Every method stamps the session
 * header on the request before sending. The IBAN and card methods go through ApiService.send,
 * while the other two post to explicit paths. These callbacks never get onBeforeRequest or
 * onAfterRequest, only the typed result or the error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToAccountRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToCreditCardRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToIBANRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertIntTrxToIBANRecordRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToCreditCardRecordResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToIBANRecordResponse;

public final class RecordedTransactionRecorder {
    /**
     * Both fields are set from the application singleton when a recorder is constructed, not on
     * each call.
     */
    public ApiService networkManager = INGApplication.getInstance().apiClient;

    public final RequestHeader header = INGApplication.getInstance().appSession.requestHeader;

    public final void insertIbanRecord(final InsertEFTToIBANRecordRequest request, final EftToIbanRecordCallback callback) {
        try {
            request.setHeader(header);
            // Success and error are forwarded only to a non-null callback, so a caller may record
            // without listening.
            networkManager.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object result) {
                    CompositionResponse resp = (CompositionResponse) result;
                    if (callback != null) {
                        // The payload is cast to InsertEFTToIBANRecordResponse; any other type
                        // throws inside the listener.
                        callback.onEftToIbanRecorded((InsertEFTToIBANRecordResponse) resp.getResponse());
                    }
                }

            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    if (callback != null) {
                        callback.onResponseError(error);
                    }
                }
            });
        } catch (Exception e) {
            // A send failure is logged, and reaches the callback when there is one.
            e.getMessage();
            ErrorLogger.logError();
            if (callback != null) {
                // The exception is wrapped in a VolleyError, so callers handle it in the same way
                // as a network failure.
                callback.onResponseError(new VolleyError(e));
            }
        }
    }

    /**
     * Same as insertIbanRecord, except a send failure is printed rather than logged through
     * ErrorLogger.
     */
    public final void insertCreditCardRecord(final InsertEFTToCreditCardRecordRequest request, final EftToCreditCardRecordCallback callback) {
        try {
            request.setHeader(header);
            networkManager.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object result) {
                    CompositionResponse resp = (CompositionResponse) result;
                    if (callback != null) {
                        // The payload must be an InsertEFTToCreditCardRecordResponse.
                        callback.onEftToCreditCardRecorded((InsertEFTToCreditCardRecordResponse) resp.getResponse());
                    }
                }

            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    if (callback != null) {
                        callback.onResponseError(error);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResponseError(new VolleyError(e));
            }
        }
    }

    /**
     * Saves an EFT to an account number as a recorded transfer (beside the IBAN and card records).
     */
    public final void insertEftToAccountRecord(final InsertEFTToAccountRecordRequest request, final EftToAccountRecordCallback callback) {
        request.setHeader(header);
        // Unlike the two methods above there is no try, so an exception from serializing or
        // posting reaches the caller; replies go to the handler classes built with this recorder
        // and the callback.
        networkManager.client.postJson(networkManager.baseUrl + "/record/eft/account", networkManager.toJsonObject(request),
                networkManager.headerToMap(header), new EftToAccountRecordResponseHandler(this, callback), new EftToAccountRecordErrorHandler(this, callback),
                request.getResponseType());
    }

    /**
     * Saves a money order to an IBAN (written from CardTransferPresenter's call, which passes no
     * callback); a failure reaches the callback when there is one.
     */
    public final void insertIntraBankIbanRecord(final InsertIntTrxToIBANRecordRequest request, final RequestListener callback) {
        request.setHeader(header);
        // The success listener ignores the reply entirely, so a caller learns of success only by
        // getting no error.
        networkManager.client.postJson(networkManager.baseUrl + "/record/inttrx/iban", networkManager.toJsonObject(request), networkManager.headerToMap(header), new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
            }
        }, new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
                if (callback != null) {
                    callback.onResponseError(error);
                }
            }
        }, request.getResponseType());
    }
}
