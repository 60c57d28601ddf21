/*
 * Fetches and deletes a customer's recorded transfers. Neither method keeps state: each reads the
 * session header and the API client from the application at call time. Both call onBeforeRequest
 * first and pair it with onAfterRequest on success, on a server error, or when building or sending
 * throws. onAfterRequest always comes before the result, the refresh or the error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.recorded_transactions.DeleteRecordedTransactionRequest;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedTransactionListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import java.util.ArrayList;

public class RecordedTransactionService {
    public final void getRecordedTransactions(final RecordedTransferTypeEnum transferType, final RecordedTransactionModelsCallback callback) {
        try {
            // Called inside the try, so even a failure here ends in onAfterRequest and an error
            // report.
            callback.onBeforeRequest();
            GetRecordedTransactionListRequest request = new GetRecordedTransactionListRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            request.setTransferType(transferType);

            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object object) {
                    CompositionResponse response = (CompositionResponse) object;
                    // onAfterRequest comes before the list, so the waiting state ends before the
                    // caller gets the data.
                    callback.onAfterRequest();

                    // The payload must be a GetRecordedTransactionListResponse; its beneficiary
                    // list is passed on as it is returned.
                    GetRecordedTransactionListResponse resp = (GetRecordedTransactionListResponse) response.getResponse();
                    ArrayList<RecordedTransactionModel> beneficiaryList = resp.getBeneficiaryList();
                    callback.onRecordedTransactionModels(beneficiaryList);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            });
        } catch (Exception e) {
            // Keeps the before and after calls paired when the request cannot be sent. The error is
            // reported to the callback.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }

    public final void deleteRecordedTransaction(final RecordedTransactionModel transaction, final RefreshCallback callback) {
        try {
            callback.onBeforeRequest();
            DeleteRecordedTransactionRequest request = new DeleteRecordedTransactionRequest();
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);
            // The server identifies the record by its name and its type's enum name; for example,
            // a record of type EFTToIBAN is sent with the string "EFTToIBAN".
            request.setRecordName(transaction.getRecordName());
            // The record type must be non-null. A null type throws here and ends in the catch,
            // which calls onAfterRequest and reports the error.
            request.setTransferRecordType(transaction.getTransferRecordType().name());

            // Only bet payment records also carry their id; every other type is deleted by name
            // and type alone.
            if (transaction.getTransferRecordType() == TransactionType.BetPayment) {
                request.setRecordId(transaction.getId());
            }

            ApiService apiService = INGApplication.getInstance().apiClient;
            JsonResponseHandler successCallback = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // The reply body is not read; success only ends the waiting state and asks the
                    // caller to refresh.
                    callback.onAfterRequest();
                    callback.onRefresh();
                }
            };

            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };

            // Posted to an explicit path rather than through send, with the header map built from
            // the header just set on the request.
            apiService.client.postJson(apiService.baseUrl + "/record/transfer/delete", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), successCallback, errorCallback,
                    request.getResponseType());
        } catch (Exception e) {
            // Also reached when onBeforeRequest, request building or postJson throws; the
            // exception is wrapped as a VolleyError, the same as a network error.
            callback.onAfterRequest();
            callback.onResponseError(new VolleyError(e));
        }
    }
}
