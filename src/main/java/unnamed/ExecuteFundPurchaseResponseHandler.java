package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

/**
 * Execute handler: onAfterRequest runs before the result is delivered, the reverse of the confirm
 * handler. A wrong response type throws at the cast.
 */
public final class ExecuteFundPurchaseResponseHandler extends JsonResponseHandler {
   final FundPurchaseContract contract;
   final FundPurchaseContract.PurchaseExecuteCallback callback;

   public ExecuteFundPurchaseResponseHandler(FundPurchaseContract contract, FundPurchaseContract.PurchaseExecuteCallback callback) {
      super();
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void handleResponse(Object result) {
      CompositionResponse response = (CompositionResponse)result;
      this.callback.onAfterRequest();
      this.callback.onFundPurchaseExecuted((ExecuteFundPurchaseResponse)response.getResponse());
   }
}
