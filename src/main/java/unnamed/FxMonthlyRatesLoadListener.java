package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.investment.GetFxTraderMonthlyRateListResponse;

/**
 * Monthly rates: the waiting dialog shows before the request and is dismissed after it. Response
 * errors must be VolleyErrors to reach handleError.
 */
public final class FxMonthlyRatesLoadListener implements FxMonthlyRateListCallback {
   final FxTraderRatePresenter presenter;

   public FxMonthlyRatesLoadListener(FxTraderRatePresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void onBeforeRequest() {
      this.presenter.view.showWaitingDialog();
   }

   @Override
   public final void onAfterRequest() {
      this.presenter.view.dismissWaitingDialog();
   }

   @Override
   public final void onResponseError(Object error) {
      this.presenter.handleError((VolleyError)error);
   }

   @Override
   public final void onFxMonthlyRates(GetFxTraderMonthlyRateListResponse response) {
      this.presenter.view.onFxMonthlyRates(response);
   }
}
