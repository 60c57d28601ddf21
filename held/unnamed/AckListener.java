/*
 * Acknowledgement callback that keeps an EmailPresenter but returns without acting from its
 * before, after and error hooks.
 */
package unnamed;

public final class AckListener implements AckCallback {
  final EmailPresenter presenter;

  public AckListener(EmailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onAfterRequest() {
  }

  @Override
  public void onBeforeRequest() {
  }

  @Override
  public void onResponseError(Object error) {
  }
}
