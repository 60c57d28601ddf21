package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.investment.GetFxTraderSixMonthsRateListResponse;

/**
 * Six-month rates: the waiting dialog shows before the request and is dismissed after it. Response
 * errors must be VolleyErrors to reach handleError.
 */
public final class FxSixMonthsRatesLoadListener implements FxSixMonthsRateListCallback {
   final FxTraderRatePresenter presenter;

   public FxSixMonthsRatesLoadListener(FxTraderRatePresenter presenter) {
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
   public final void onFxSixMonthsRates(GetFxTraderSixMonthsRateListResponse response) {
      this.presenter.view.onFxSixMonthRates(response);
   }
}
