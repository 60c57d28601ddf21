/*
 * Connects the FX exchange screen to FxTraderExchangeService. Each call passes a callback that
 * shows a waiting dialog when the request starts, hides it when it ends and forwards a response to
 * the view. On failure it hands the error to the base presenter's handleError and then clears the
 * view's exchange data.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.request.investment.ExecuteFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.request.investment.GetFxTraderExchangeAmountRequest;
import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

public final class FxTraderExchangePresenter extends BasePresenter {
   FxTraderExchangeListener view;
   FxTraderExchangeService service;

   public FxTraderExchangePresenter(FxTraderExchangeListener view) {
      super(view);
      this.view = view;
      // The service class has no fields, so this instance holds nothing between calls.
      this.service = new FxTraderExchangeService();
   }

   public final void fetchExchangeAmount(GetFxTraderExchangeAmountRequest request) {
      this.service.getExchangeAmount(request, new FxExchangeAmountCallback() {
         @Override
         public final void onFxExchangeAmount(GetFxTraderExchangeAmountResponse response) {
            view.onFxExchangeAmountLoaded(response);
         }

         @Override
         public final void onBeforeRequest() {
            view.showWaitingDialog();
         }

         @Override
         public final void onAfterRequest() {
            view.dismissWaitingDialog();
         }

         @Override
         public final void onResponseError(Object error) {
            // The service passes on the VolleyError its error listener received, so this cast
            // matches.
            handleError((VolleyError)error);
            // Runs after every failed request, fetch or execute alike.
            view.onFxExchangeCleared();
         }
      });
   }

   public final void executeExchangeAmount(ExecuteFxTraderExchangeAmountRequest request) {
      this.service.executeExchangeAmount(request, new FxExecuteExchangeCallback() {
         @Override
         public final void onFxExchangeExecuted(ExecuteFxTraderExchangeAmountResponse response) {
            view.onFxExchangeExecuted(response);
         }

         @Override
         public final void onBeforeRequest() {
            view.showWaitingDialog();
         }

         @Override
         public final void onAfterRequest() {
            view.dismissWaitingDialog();
         }

         @Override
         public final void onResponseError(Object error) {
            handleError((VolleyError)error);
            view.onFxExchangeCleared();
         }
      });
   }
}
