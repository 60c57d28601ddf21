/*
 * Posts the fund sale flow to the backend: the list of funds for purchase or sale, a sale
 * confirmation and the sale execution, each through the application's shared API client with the
 * session header attached. Every call fires onBeforeRequest before posting, and each reply or
 * error handler also calls onAfterRequest. The order differs: getFundList2 delivers data or error
 * before onAfterRequest, while confirm and execute call onAfterRequest first. confirm and execute
 * report progress and errors to a separate RequestListener and pass only the result to their
 * callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.ResponseHeader;
import com.dorvevel.networking.model.request.investment.ConfirmFundSaleRequest;
import com.dorvevel.networking.model.request.investment.ExecuteFundSaleRequest;
import com.dorvevel.networking.model.request.investment.FundListType;
import com.dorvevel.networking.model.request.investment.GetFundPurchaseSellListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ConfirmFundSaleResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundSaleResponse;
import com.dorvevel.networking.model.response.investment.GetFundListResponse;

import java.util.LinkedList;

public final class FundSaleService {
   public final void getFundList2(FundListType listType, FundPurchaseItemsCallback callback) {
      GetFundPurchaseSellListRequest request = new GetFundPurchaseSellListRequest();
      request.setHeader(INGApplication.getInstance().appSession.requestHeader);

      try {
         callback.onBeforeRequest();
         ApiService apiService = INGApplication.getInstance().apiClient;
         JsonResponseHandler responseHandler = new JsonResponseHandler() {
            @Override
            public final void handleResponse(Object result) {
               CompositionResponse response = (CompositionResponse)result;
               // The reply is a CompositionResponse wrapping a GetFundListResponse; only its fund
               // list is passed on.
               callback.onFundPurchaseItems(((GetFundListResponse)response.getResponse()).getFundList());
               callback.onAfterRequest();
            }
         };
         RequestErrorListener errorCallback = new RequestErrorListener() {
            @Override
            public final void onErrorResponse(VolleyError error) {
               callback.onResponseError(error);
               callback.onAfterRequest();
            }
         };
         String path;
         // Example: FundListType.PURCHASE posts to /investment/fund/purchase; any other value goes
         // to /investment/fund/sale.
         if (listType.equals(FundListType.PURCHASE)) {
            path = "/investment/fund/purchase";
         } else {
            path = "/investment/fund/sale";
         }

         apiService.client.postJson(apiService.baseUrl + path, apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), responseHandler, errorCallback, request.getResponseType());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Asks the backend to confirm a fund sale. The listener's request pair closes before the
    * confirmation, with the answer's header, or the error is handed on.
    */
   public final void confirm(ConfirmFundSaleRequest request, RequestListener listener, final SaleConfirmCallback callback) {
      request.setHeader(INGApplication.getInstance().appSession.requestHeader);
      listener.onBeforeRequest();
      ApiService apiService = INGApplication.getInstance().apiClient;
      apiService.client.postJson(apiService.baseUrl + "/investment/fund/sale/confirm", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
         @Override
         public final void handleResponse(Object result) {
            CompositionResponse response = (CompositionResponse) result;
            listener.onAfterRequest();
            // The response header travels with the body; confirm is the only call here that passes
            // it on.
            callback.onFundSaleConfirmed((ConfirmFundSaleResponse) response.getResponse(), response.getHeader());
         }
      }, new RequestErrorListener() {
         @Override
         public final void onErrorResponse(VolleyError error) {
            // Errors go only to the listener; callback never hears of a failure.
            listener.onAfterRequest();
            listener.onResponseError(error);
         }
      }, request.getResponseType());
   }

   /**
    * Executes the confirmed sale, sending the rows the user confirmed as its approval resources.
    */
   public final void execute(long transactionId, Context context, LinkedList<FormComponentAdapter> rows, RequestListener listener, final SaleExecuteCallback callback) {
      ExecuteFundSaleRequest request = new ExecuteFundSaleRequest(transactionId);
      request.setHeader(INGApplication.getInstance().appSession.requestHeader);
      // The rows are turned into JSON before onBeforeRequest, so if that conversion throws, the
      // listener is never started.
      request.setApprovalResources(ApprovalResourceHelper.formComponentsToJson(context, rows));
      listener.onBeforeRequest();
      ApiService apiService = INGApplication.getInstance().apiClient;
      apiService.client.postJson(apiService.baseUrl + "/investment/fund/sale/execute", apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
         @Override
         public final void handleResponse(Object result) {
            // onAfterRequest runs before the result is delivered, as in confirm.
            listener.onAfterRequest();
            callback.onFundSaleExecuted((ExecuteFundSaleResponse) ((CompositionResponse) result).getResponse());
         }
      }, new RequestErrorListener() {
         @Override
         public final void onErrorResponse(VolleyError error) {
            listener.onAfterRequest();
            listener.onResponseError(error);
         }
      }, request.getResponseType());
   }

   /**
    * Result callback for execute; execute does not call its RequestListener methods, using the
    * separate listener instead.
    */
   public interface SaleExecuteCallback extends RequestListener {
      void onFundSaleExecuted(ExecuteFundSaleResponse response);
   }

   /**
    * Result callback for confirm, which also receives the reply header.
    */
   public interface SaleConfirmCallback extends RequestListener {
      void onFundSaleConfirmed(ConfirmFundSaleResponse response, ResponseHeader header);
   }
}
