/*
 * Fetches the betting company list through a BetPaymentController obtained from Instantiator and
 * hands it to a drop-side component. The waiting dialog is shown and dismissed around the request.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.GetBetAllCompanyListResponse;
import com.dorvevel.networking.model.common.INGError;

public final class BetCompanyDataProvider implements ComponentDropSide.DataProvider {
  @Override public final void fetchOptions(final ComponentDropSide component) {
    INGApplication.getInstance();
    // The cast trusts Instantiator to return a BetPaymentController for that class; the inspection
    // suppression accepts a possible null result.
    final BetPaymentController controller =
        (BetPaymentController) Instantiator.createInstance(BetPaymentController.class);
    // noinspection ConstantConditions
    controller.getBetCompanyList(new BetPaymentController.BetCompanyListListener() {
      @Override public final void onCompanyListReceived(GetBetAllCompanyListResponse data) {
        component.onFetchOptions(data.getBetAllCompanyList());
      }

      @Override public final void onBeforeRequest() {
        component.showWaitingDialog();
      }

      @Override public final void onAfterRequest() {
        component.dismissWaitingDialog();
      }

      @Override public final void onResponseError(final Object detail) {
        // Unlike the other providers, the error detail is not parsed; it must already be an
        // INGError or the cast throws.
        component.onError((INGError) detail);
      }
    });
  }
}
