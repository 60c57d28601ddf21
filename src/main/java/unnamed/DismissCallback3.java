package unnamed;

public interface DismissCallback3 extends BaseView {

  /**
   * Dismissal signal with no data, on top of BaseView.
   */
  void onDismissed();
}
