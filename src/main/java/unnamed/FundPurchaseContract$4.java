package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends the request before reporting the execute error.
 */
public final class FundPurchaseContract$4 implements ErrorCallback2 {
   final FundPurchaseContract contract;
   final FundPurchaseContract.PurchaseExecuteCallback callback;

   public FundPurchaseContract$4(FundPurchaseContract contract, FundPurchaseContract.PurchaseExecuteCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onAfterRequest();
      this.callback.onResponseError(error);
   }
}
