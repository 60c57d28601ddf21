/*
 * Signal callback that acts only on errors, sending them to the presenter's handleError. Its
 * before and after hooks are empty, so no dialog appears.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class SignalFallbackListener implements SignalCallback {
  final EmailPresenter presenter;

  public SignalFallbackListener(EmailPresenter presenter) {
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
