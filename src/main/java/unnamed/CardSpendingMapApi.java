/*
 * Sends a credit card spending map request and reports back through a CreditCardSpendingCallback.
 * The request carries the app session header, the card and the statement period. The callback
 * first sees onBeforeRequest; after the reply it gets onAfterRequest followed by either
 * onCreditCardSpending or onResponseError. Both reply paths close the cycle before delivering, in
 * the same order the separate listener classes use.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.kkr.StatementPeriod;
import com.dorvevel.networking.model.request.user_operations.GetCreditCardSpendingMapRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetCreditCardSpendingMapResponse;

public final class CardSpendingMapApi {
    public final void fetchSpendingMap(StatementPeriod statementPeriod, Card card, final CreditCardSpendingCallback callback) {
        GetCreditCardSpendingMapRequest request = new GetCreditCardSpendingMapRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setCreditCard(card);
        request.setStatementPeriod(statementPeriod);

        // onBeforeRequest sits inside the try, so if it or the request setup throws, the catch
        // still calls onAfterRequest and the start and end hooks stay paired; onResponseError is
        // not called on that path.
        try {
            callback.onBeforeRequest();

            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler successHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object compositionResponse) {
                    GetCreditCardSpendingMapResponse response = (GetCreditCardSpendingMapResponse) ((CompositionResponse) compositionResponse)
                            .getResponse();
                    callback.onAfterRequest();
                    callback.onCreditCardSpending(response);
                }
            };
            RequestErrorListener errorHandler = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError error) {
                    callback.onAfterRequest();
                    callback.onResponseError(error);
                }
            };
            // The request object becomes the JSON body, and its header is converted separately
            // into the HTTP header map.
            apiClient.client.postJson(apiClient.baseUrl + "/user/spendingmap/creditcard", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), successHandler, errorHandler, request.getResponseType());
        } catch (Exception exception) {
            // A request that could not be sent only ends the request cycle
            callback.onAfterRequest();
        }
    }
}
