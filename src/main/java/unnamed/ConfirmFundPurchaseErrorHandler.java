package unnamed;

import com.android.volley.VolleyError;

/**
 * Ends the request before reporting the error to the callback.
 */
public final class ConfirmFundPurchaseErrorHandler implements RequestErrorListener {
    final FundPurchaseContract contract;
    final ConfirmFundPurchaseCallback callback;

   public ConfirmFundPurchaseErrorHandler(FundPurchaseContract contract, ConfirmFundPurchaseCallback callback) {
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      this.callback.onAfterRequest();
      this.callback.onResponseError(error);
   }
}
