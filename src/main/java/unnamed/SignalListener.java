/*
 * Signal callback whose sole action is handing errors to the presenter's handleError. Its
 * lifecycle hooks return at once and show no dialog.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class SignalListener implements SignalCallback {
  final EmailPresenter presenter;

  public SignalListener(EmailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onResponseError(Object error) {
    this.presenter.handleError((VolleyError)error);
  }

  @Override
  public void onAfterRequest() {
  }

  @Override
  public void onBeforeRequest() {
  }
}
