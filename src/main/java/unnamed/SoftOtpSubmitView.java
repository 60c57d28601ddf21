package unnamed;

public interface SoftOtpSubmitView extends BaseView {

  /**
   * Dismissal signal with no data, on top of BaseView.
   */
  void onDismissed();
}
