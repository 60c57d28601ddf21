package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

/**
 * Forwards the auto-hedge duration and onError to the view. The request-start, request-end and
 * onResponseError hooks do nothing, so no waiting dialog is shown.
 */
public final class FxAutoHedgeDurationLoadListener implements FxAutoHedgeDurationCallback {
   final FxTraderRatePresenter presenter;

   public FxAutoHedgeDurationLoadListener(FxTraderRatePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onAutoHedgeDuration(GetFxTraderAutoHedgeDurationResponse response) {
      this.presenter.view.onFxAutoHedgeDuration(response);
   }

   @Override
   public final void onAfterRequest() {
   }

   @Override
   public final void onError(INGError error) {
      this.presenter.view.onFxRateError(error);
   }

   @Override
   public final void onBeforeRequest() {
   }

   @Override
   public final void onResponseError(Object error) {
   }
}
