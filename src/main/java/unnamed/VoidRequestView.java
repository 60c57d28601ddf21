package unnamed;

public interface VoidRequestView extends BaseView {

  /**
   * Single completion signal with no data, on top of BaseView.
   */
  void onCompleted();
}
