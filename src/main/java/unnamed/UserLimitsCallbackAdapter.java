/*
 * Forwards limit request events from a UserLimitsCallback to a TransactionLimitsPresenter's view:
 * the waiting dialog is shown before the request and hidden after it, and loaded limits go to
 * onUserLimitsLoaded.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

public final class UserLimitsCallbackAdapter implements UserLimitsCallback {
  final TransactionLimitsPresenter presenter;
  
  public UserLimitsCallbackAdapter(TransactionLimitsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onAfterRequest() {
    presenter.view.dismissWaitingDialog();
  }

  @Override
  public final void onBeforeRequest() {
    presenter.view.showWaitingDialog();
  }

  @Override
  public final void onResponseError(Object error) {
    // Errors are cast to VolleyError before the presenter handles them, so another error type
    // throws ClassCastException.
    presenter.handleError((VolleyError)error);
  }

  @Override
  public final void onUserLimits(GetUserLimitsResponse response) {
    presenter.view.onUserLimitsLoaded(response);
  }

  @Override
  public final void onUserLimitsUpdated(UpdateUserLimitsResponse response) {
  }
}
