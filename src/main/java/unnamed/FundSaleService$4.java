package unnamed;

import com.android.volley.VolleyError;

/**
 * Reports the confirm error first, then ends the request.
 */
public final class FundSaleService$4 implements ErrorCallback2 {
   final FundSaleService service;
   final FundSaleService.SaleConfirmCallback callback;

   public FundSaleService$4(FundSaleService service, FundSaleService.SaleConfirmCallback callback) {
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onResponseError(error);
      this.callback.onAfterRequest();
   }
}
