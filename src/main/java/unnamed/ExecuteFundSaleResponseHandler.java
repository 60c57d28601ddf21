package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.ExecuteFundSaleResponse;

/**
 * Ends the request before delivering the executed sale. A wrong response type throws at the cast.
 */
public final class ExecuteFundSaleResponseHandler extends JsonResponseHandler {
   final FundSaleService service;
   final FundSaleService.SaleExecuteCallback callback;

   public ExecuteFundSaleResponseHandler(FundSaleService service, FundSaleService.SaleExecuteCallback callback) {
      super();
      this.service = service;
      this.callback = callback;
   }

   @Override
   public final void handleResponse(Object result) {
      CompositionResponse response = (CompositionResponse)result;
      this.callback.onAfterRequest();
      this.callback.onFundSaleExecuted((ExecuteFundSaleResponse)response.getResponse());
   }
}
