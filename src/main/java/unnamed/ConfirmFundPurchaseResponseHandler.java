package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ConfirmFundPurchaseResponse;

/**
 * Confirm handler: the result is delivered before onAfterRequest, the reverse of the execute
 * handler. A wrong response type throws at the cast.
 */
public final class ConfirmFundPurchaseResponseHandler extends JsonResponseHandler {
   final FundPurchaseContract contract;
   final ConfirmFundPurchaseCallback callback;

   public ConfirmFundPurchaseResponseHandler(FundPurchaseContract contract, ConfirmFundPurchaseCallback callback) {
      super();
      this.contract = contract;
      this.callback = callback;
   }

   @Override
   public final void handleResponse(Object result) {
      CompositionResponse response = (CompositionResponse)result;
      this.callback.handleConfirmResponse((ConfirmFundPurchaseResponse)response.getResponse());
      this.callback.onAfterRequest();
   }
}
