package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends the request before reporting the execute error.
 */
public final class ExecuteFundPurchaseErrorHandler implements RequestErrorListener {
   final FundPurchaseContract contract;
   final FundPurchaseContract.PurchaseExecuteCallback callback;

   public ExecuteFundPurchaseErrorHandler(FundPurchaseContract contract, FundPurchaseContract.PurchaseExecuteCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onAfterRequest();
      this.callback.onResponseError(error);
   }
}
