/*
 * Sends the two account-activity requests for the presenter. The transactions list goes through
 * the network manager's account service, where a ResponseCallback wrapping the listener receives
 * the outcome. The transfer detail goes as a JSON POST through the application's API client, with
 * separate success and error handlers. Both paths call onBeforeRequest before sending, and the
 * transfer detail path calls onAfterRequest before delivering either the response or the error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.api.service.AccountService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.account.GetAccountTransactionsRequest;
import com.dorvevel.networking.model.request.account.GetMoneyTransferTransactionDetailRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccountTransactionsResponse;
import com.dorvevel.networking.model.response.account.GetMoneyTransferTransactionDetailResponse;

/**
 * AccountActivities Service
 */

public class AccountTransactionsService {
    public final void getAccountTransactions(final GetAccountTransactionsRequest request, final AccountActivitiesListener callback) {

        callback.onBeforeRequest();
        final ResponseCallback responseCallback = new ResponseCallback<CompositionResponse>(callback) {
            @Override
            public void onSuccess(final CompositionResponse response) {
                // The composite response is cast to the transactions type, so a response of any
                // other type fails here with ClassCastException.
                final GetAccountTransactionsResponse accountTransactionsResponse = (GetAccountTransactionsResponse) response.getResponse();
                callback.onBeforeRequest();
                callback.showActivities(accountTransactionsResponse.getTransactionList());
            }
        };
        final AccountService accountService = NetworkManager.getInstance().accountService;
        accountService.getAccountTransactions(request).enqueue(responseCallback);
    }


    public final void getTransferDetail(final GetMoneyTransferTransactionDetailRequest request, final MoneyTransferDetailCallback callback) {
        try {
            // The handler unwraps the composite response to the typed detail before passing it to
            // the callback.
            final JsonResponseHandler<CompositionResponse<GetMoneyTransferTransactionDetailResponse>> responseListener = new JsonResponseHandler<CompositionResponse<GetMoneyTransferTransactionDetailResponse>>() {
                @Override
                public void handleResponse(CompositionResponse<GetMoneyTransferTransactionDetailResponse> response) {
                    callback.onAfterRequest();
                    final GetMoneyTransferTransactionDetailResponse moneyTransferTransactionDetailResponse = response.getResponse();
                    callback.showMoneyTransferDetail(moneyTransferTransactionDetailResponse);
                }
            };

            final RequestErrorListener errorListener = new RequestErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // Runs just before the post; an exception from toJsonObject, headerToMap or postJson
            // goes to the catch below, which logs it without calling any callback method.
            callback.onBeforeRequest();

            final ApiService apiService = INGApplication.getInstance().apiClient;
            // The endpoint is the API client's base URL with the fixed detail path appended.
            final String url = apiService.baseUrl + "/account/moneytransfer/detail";
            apiService.client.postJson(
                    url,
                    apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()),
                    responseListener,
                    errorListener,
                    request.getResponseType());
        } catch (final Exception e) {
            ErrorLogger.logError();
        }
    }
}
