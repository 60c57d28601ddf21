/*
 * Fetches currency data through the application's API client and reports through callbacks.
 * getExchangeRates answers equal codes at once with 1:1 pairs. Otherwise it posts a calculator
 * request and turns the reply into (buying1, buying2) and (selling1, selling2) pairs.
 * getCurrencyList2 sends a currency list request and hands over the list. On the network paths,
 * onBeforeRequest comes first and onAfterRequest comes before the result or error callback; a
 * throw while sending only calls onAfterRequest.
 */
package unnamed;

import android.util.Pair;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.request.calculation_tools.CurrencyCalculatorRequest;
import com.dorvevel.networking.model.request.currency.GetCurrencyRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.calculation_tools.CurrencyCalculatorResponse;
import com.dorvevel.networking.model.response.currency.GetCurrencyResponse;

import java.util.List;
import java.util.Map;

public final class CurrencyRepository {
    /**
     * code1 must be non-null, because equals is called on it.
     */
    public final void getExchangeRates(final Long code1, Long code2, final RateCallback callback) {
        // same currency on both sides: rates are 1:1
        if (code1.equals(code2)) {
            // This shortcut skips onBeforeRequest and onAfterRequest, so no waiting dialog opens.
            // With these pairs computeAmounts returns the amount unchanged, e.g. 1.0 × 50 / 1.0 =
            // 50.0.
            callback.onRatesReceived(new Pair(1.0d, 1.0d), new Pair(1.0d, 1.0d));
            return;
        }

        CurrencyCalculatorRequest request = new CurrencyCalculatorRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setCurrencyCode1(code1);
        request.setCurrencyCode2(code2);

        try {
            callback.onBeforeRequest();

            ApiService apiService = INGApplication.getInstance().apiClient;

            JsonResponseHandler jsonResponse = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    CurrencyCalculatorResponse mfzGetCurrencyCalculatorResponse = (CurrencyCalculatorResponse)((CompositionResponse)response).getResponse();
                    // A missing inner response becomes a VolleyError, so callers that cast errors
                    // to VolleyError still work.
                    if (mfzGetCurrencyCalculatorResponse != null) {
                        // Side 1 goes in first and side 2 in second, which matches computeAmounts
                        // multiplying by first and dividing by second.
                        Pair buyingRates = new Pair(mfzGetCurrencyCalculatorResponse.getPublicCurrencyApplicationDetail().getCurrencyBuying1(),
                                mfzGetCurrencyCalculatorResponse.getPublicCurrencyApplicationDetail().getCurrencyBuying2());
                        Pair sellingRates = new Pair(mfzGetCurrencyCalculatorResponse.getPublicCurrencyApplicationDetail().getCurrencySelling1(),
                                mfzGetCurrencyCalculatorResponse.getPublicCurrencyApplicationDetail().getCurrencySelling2());
                        callback.onAfterRequest();
                        callback.onRatesReceived(buyingRates, sellingRates);
                    } else {
                        callback.onAfterRequest();
                        callback.onResponseError(new VolleyError("Empty calculator response"));
                    }
                }
            };

            RequestErrorListener erCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            };

            // The request header is sent as HTTP headers. The two codes go both in the query
            // string and in the JSON body.
            Map headers = apiService.headerToMap(request.getHeader());

            apiService.client.postJson(apiService.baseUrl + "/calculation/Currency?"+ "CurrencyCode1=" + request.getCurrencyCode1()
                            + "&CurrencyCode2=" + request.getCurrencyCode2(),
                            apiService.toJsonObject(request), headers, jsonResponse, erCallback, request.getResponseType());
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    /**
     * isAccountFiltered is passed through as a string.
     */
    public final void getCurrencyList2(final CurrencyListRequestCallback callback, String isAccountFiltered) {
        GetCurrencyRequest request = new GetCurrencyRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        try {
            callback.onBeforeRequest();

            request.setIsAccountFiltered(isAccountFiltered);
            INGApplication.getInstance().apiClient.send(request, new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    GetCurrencyResponse mfzGetCurrencyResponse = (GetCurrencyResponse)((CompositionResponse)response).getResponse();
                    // The list is passed on as returned, without a null or empty check.
                    List<Currency> currencyList = mfzGetCurrencyResponse.getCurrencyList();
                    callback.onAfterRequest();
                    callback.onCurrencyList(currencyList);
                }
            }, new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            });
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
