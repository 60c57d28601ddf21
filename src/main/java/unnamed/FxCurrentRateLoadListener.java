package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.investment.GetFxTraderCurrentRateResponse;

/**
 * The current-rate fetch shows no waiting dialog. Response errors go to the presenter's
 * handleError.
 */
public final class FxCurrentRateLoadListener implements FxCurrentRateCallback {
   final FxTraderRatePresenter presenter;

   public FxCurrentRateLoadListener(FxTraderRatePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onFxCurrentRate(GetFxTraderCurrentRateResponse response) {
      this.presenter.view.onFxCurrentRate(response);
   }

   @Override
   public final void onResponseError(Object error) {
      // The cast throws ClassCastException if the error is not a VolleyError.
      this.presenter.handleError((VolleyError)error);
   }

   @Override
   public final void onAfterRequest() {
   }

   @Override
   public final void onBeforeRequest() {
   }
}
