package unnamed;

import com.dorvevel.networking.model.request.investment.GetInvestmentFrameContractResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Delivers the frame contract to the view. The result must be a CompositionResponse wrapping a
 * GetInvestmentFrameContractResponse, or the casts throw.
 */
public final class InvestmentFrameContractResponseCallback extends ResponseCallback {
   final InvestmentFrameContractDelegate presenter;

   public InvestmentFrameContractResponseCallback(InvestmentFrameContractDelegate presenter, RequestListener listener) {
      super(listener);
      this.presenter = presenter;
   }

   @Override
   public final void onSuccess(Object result) {
      CompositionResponse response = (CompositionResponse)result;
      this.presenter.view.onFrameContractLoaded((GetInvestmentFrameContractResponse)response.getResponse());
   }
}
