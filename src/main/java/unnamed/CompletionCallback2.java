package unnamed;

public interface CompletionCallback2 extends BaseView {

  /**
   * Single completion signal with no data, on top of BaseView.
   */
  void onCompleted();
}
