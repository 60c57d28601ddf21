package unnamed;

public interface RefreshCallback2 extends BaseView {

  /**
   * Refresh signal with no data, on top of BaseView.
   */
  void onRefresh();
}
