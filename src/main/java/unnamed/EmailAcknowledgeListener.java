/*
 * Acknowledgement callback that drives the presenter's view. It shows a waiting dialog before the
 * request and dismisses it afterward. After acknowledgement it reports the stored email address,
 * and it routes errors to the presenter.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class EmailAcknowledgeListener implements AcknowledgeCallback {
  final EmailPresenter presenter;

  final String email;

  public EmailAcknowledgeListener(EmailPresenter presenter, String email) {
    this.presenter = presenter;
    this.email = email;
  }

  @Override
  public void onAcknowledged() {
    this.presenter.view.onEmailEntered(this.email);
  }

  @Override
  public void onBeforeRequest() {
    this.presenter.view.showWaitingDialog();
  }

  @Override
  public void onAfterRequest() {
    this.presenter.view.dismissWaitingDialog();
  }

  @Override
  public void onResponseError(Object error) {
    // The cast expects a VolleyError, which is the type the acknowledgement error listener passes.
    this.presenter.handleError((VolleyError)error);
  }
}
