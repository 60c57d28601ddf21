package unnamed;

import com.android.volley.VolleyError;

/**
 * Reports the confirm error first, then ends the request.
 */
public final class ConfirmFundSaleErrorHandler implements RequestErrorListener {
   final FundSaleService service;
   final FundSaleService.SaleConfirmCallback callback;

   public ConfirmFundSaleErrorHandler(FundSaleService service, FundSaleService.SaleConfirmCallback callback) {
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onResponseError(error);
      this.callback.onAfterRequest();
   }
}
