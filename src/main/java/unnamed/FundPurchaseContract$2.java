package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends the request before reporting the error to the callback.
 */
public final class FundPurchaseContract$2 implements ErrorCallback2 {
    final FundPurchaseContract contract;
    final ConfirmFundPurchaseCallback callback;

   public FundPurchaseContract$2(FundPurchaseContract contract, ConfirmFundPurchaseCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onAfterRequest();
      this.callback.onResponseError(error);
   }
}
