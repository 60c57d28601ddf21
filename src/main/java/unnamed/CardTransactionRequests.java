/*
 * Sends credit card money transfer calls (EFT to IBAN, money order to IBAN and EFT to another
 * card, each with a confirm step and an execute step) as JSON POSTs through the application's
 * shared API client. Each public method picks an endpoint path and a typed unwrapper and passes
 * both to send. send stamps the session header on the request, notifies the listener, posts, and
 * routes the outcome back. On success and on error the listener's onAfterRequest runs first,
 * followed by onResponse with the unwrapped typed body or by onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ConfirmEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ConfirmMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ExecuteEftFromCreditCardToCreditCardRequest;
import com.dorvevel.networking.model.request.card.ExecuteEftFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.request.card.ExecuteMoneyOrderFromCreditCardToIbanRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ConfirmEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ConfirmMoneyOrderFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToCreditCardResponse;
import com.dorvevel.networking.model.response.card.ExecuteEftFromCreditCardToIbanResponse;
import com.dorvevel.networking.model.response.card.ExecuteMoneyOrderFromCreditCardToIbanResponse;

public final class CardTransactionRequests {
    /**
     * Captured once in the constructor; if the session later swaps in a different header object,
     * this instance keeps sending the one it captured.
     */
    public final RequestHeader requestHeader;
    /**
     * Not final and read on every send, so reassigning it sends later calls through a different
     * client, base URL and serializer.
     */
    public ApiService apiService;

    public CardTransactionRequests() {
        // Both collaborators come from the application singleton, so every instance built against
        // the same session shares one client and one header.
        final INGApplication app = INGApplication.getInstance();
        apiService = app.apiClient;
        requestHeader = app.appSession.requestHeader;
    }

    // The transfers from a credit card (written from CardTransferPresenter's calls): each sends its
    // request with the session header and hands the inner response to the listener.

    public void confirmEftToIban(ConfirmEftFromCreditCardToIbanRequest request, final ConfirmEftToIbanListener listener) {
        send("/card/moneytransfer/eft/iban/confirm", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                // The success result must be a CompositionResponse whose inner response is this
                // endpoint's type; otherwise the cast throws inside the callback, after
                // onAfterRequest has already run.
                listener.onResponse((ConfirmEftFromCreditCardToIbanResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    public void executeEftToIban(ExecuteEftFromCreditCardToIbanRequest request, final ExecuteEftToIbanListener listener) {
        send("/card/moneytransfer/eft/iban/execute", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                listener.onResponse((ExecuteEftFromCreditCardToIbanResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    public void confirmMoneyOrder(ConfirmMoneyOrderFromCreditCardToIbanRequest request, final ConfirmMoneyOrderListener listener) {
        send("/card/moneytransfer/moneyorder/iban/confirm", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                listener.onResponse((ConfirmMoneyOrderFromCreditCardToIbanResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    public void executeMoneyOrder(ExecuteMoneyOrderFromCreditCardToIbanRequest request, final ExecuteMoneyOrderListener listener) {
        send("/card/moneytransfer/moneyorder/iban/execute", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                listener.onResponse((ExecuteMoneyOrderFromCreditCardToIbanResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    public void confirmEftToCard(ConfirmEftFromCreditCardToCreditCardRequest request, final ConfirmEftToCardListener listener) {
        send("/card/moneytransfer/eft/creditcard/confirm", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                listener.onResponse((ConfirmEftFromCreditCardToCreditCardResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    public void executeEftToCard(ExecuteEftFromCreditCardToCreditCardRequest request, final ExecuteEftToCardListener listener) {
        send("/card/moneytransfer/eft/creditcard/execute", request, listener, new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                listener.onResponse((ExecuteEftFromCreditCardToCreditCardResponse) ((CompositionResponse) result).getResponse());
            }
        });
    }

    private void send(String path, CompositionRequest request, final RequestListener listener, final JsonResponseHandler onResponse) {
        // The shared header is set before toJsonObject runs, so the body is serialized from a
        // request that already carries it; the same header is also turned into the call's header
        // map.
        request.setHeader(requestHeader);
        // Runs synchronously before the POST is queued; a null listener fails here, before
        // anything is sent.
        listener.onBeforeRequest();
        // The URL is plain concatenation: each path brings its own leading slash and nothing is
        // inserted between. The request's declared response type is handed to the client to decode
        // the reply.
        apiService.client.postJson(apiService.baseUrl + path, apiService.toJsonObject(request), apiService.headerToMap(requestHeader), new JsonResponseHandler() {
            @Override
            public void handleResponse(Object result) {
                // onAfterRequest precedes the typed callback, as on the error path, so listeners
                // see the same order either way.
                listener.onAfterRequest();
                onResponse.handleResponse(result);
            }
        }, new RequestErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onAfterRequest();
                listener.onResponseError(error);
            }
        }, request.getResponseType());
    }
}
