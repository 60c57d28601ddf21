/*
 * Forwards auth level request events to a UserRolePresenter's view: the waiting dialog is shown
 * and hidden around the request and a cancel becomes onAuthCancelled. A reported auth level
 * produces no call.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

public final class UserRoleAuthCallback implements AuthLevelCallback {
  final UserRolePresenter presenter;
  
  public UserRoleAuthCallback(UserRolePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onAfterRequest() {
    presenter.view.dismissWaitingDialog();
  }

  @Override
  public final void onAuthCancelled() {
    presenter.view.onAuthCancelled();
  }

  @Override
  public final void onAuthLevel(AuthLevelTypeEnum authLevelType) {
  }

  @Override
  public final void onBeforeRequest() {
    presenter.view.showWaitingDialog();
  }

  @Override
  public final void onResponseError(Object error) {
    // Errors must be INGError here, unlike the VolleyError cast in UserLimitsCallbackAdapter.
    presenter.handleError((INGError)error);
  }
}
