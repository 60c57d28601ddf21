package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ConfirmFundSaleResponse;

/**
 * Passes both the confirm body and the response header to the callback, then ends the request. A
 * wrong response type throws at the cast.
 */
public final class ConfirmFundSaleResponseHandler extends JsonResponseHandler {
   final FundSaleService service;
   final FundSaleService.SaleConfirmCallback callback;

   public ConfirmFundSaleResponseHandler(FundSaleService service, FundSaleService.SaleConfirmCallback callback) {
      super();
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void handleResponse(Object result) {
      CompositionResponse response = (CompositionResponse)result;
      this.callback.onFundSaleConfirmed((ConfirmFundSaleResponse)response.getResponse(), response.getHeader());
      this.callback.onAfterRequest();
   }
}
