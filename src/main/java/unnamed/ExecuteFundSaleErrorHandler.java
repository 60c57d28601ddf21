package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends the request before reporting the execute error.
 */
public final class ExecuteFundSaleErrorHandler implements RequestErrorListener {
   final FundSaleService service;
   final FundSaleService.SaleExecuteCallback callback;

   public ExecuteFundSaleErrorHandler(FundSaleService service, FundSaleService.SaleExecuteCallback callback) {
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onAfterRequest();
      this.callback.onResponseError(error);
   }
}
