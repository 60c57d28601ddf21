/*
 * Posts FX trader exchange requests to the backend: one gets an exchange amount, the other
 * executes it, both through the application's shared API client with the session request header
 * attached. Each call fires onBeforeRequest, then on reply calls onAfterRequest before the result,
 * and on error onAfterRequest before onResponseError. An exception while building or posting the
 * request only calls onAfterRequest, so the callback then sees no result and no error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.investment.ExecuteFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

public final class FxTraderExchangeService {
   public final void getExchangeAmount(GetFxTraderExchangeAmountRequest request, FxExchangeAmountCallback callback) {
      request.setHeader(INGApplication.getInstance().appSession.requestHeader);

      try {
         callback.onBeforeRequest();
         ApiService apiService = INGApplication.getInstance().apiClient;
         JsonResponseHandler responseHandler = new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
               // The reply arrives as a CompositionResponse whose inner body is cast to the amount
               // response.
               GetFxTraderExchangeAmountResponse response = (GetFxTraderExchangeAmountResponse)((CompositionResponse)result).getResponse();
               callback.onAfterRequest();
               callback.onFxExchangeAmount(response);
            }
         };
         RequestErrorListener errorCallback = new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
               callback.onAfterRequest();
               callback.onResponseError(error);
            }
         };
         apiService.client.postJson(apiService.baseUrl + "/investment/fxtrader/exchangeamount", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorCallback, request.getResponseType());
      } catch (Exception e) {
         // Balances onBeforeRequest when setup or posting throws.
         callback.onAfterRequest();
      }

   }

   /**
    * Same flow as getExchangeAmount, posted to the execute path with its own response type.
    */
   public final void executeExchangeAmount(ExecuteFxTraderExchangeAmountRequest request, FxExecuteExchangeCallback callback) {
      request.setHeader(INGApplication.getInstance().appSession.requestHeader);

      try {
         callback.onBeforeRequest();
         ApiService apiService = INGApplication.getInstance().apiClient;
         JsonResponseHandler responseHandler = new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
               ExecuteFxTraderExchangeAmountResponse response = (ExecuteFxTraderExchangeAmountResponse)((CompositionResponse)result).getResponse();
               callback.onAfterRequest();
               callback.onFxExchangeExecuted(response);
            }
         };
         RequestErrorListener errorCallback = new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
               callback.onAfterRequest();
               callback.onResponseError(error);
            }
         };
         apiService.client.postJson(apiService.baseUrl + "/investment/fxtrader/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorCallback, request.getResponseType());
      } catch (Exception e) {
         callback.onAfterRequest();
      }

   }
}
