package unnamed;

public interface RefreshableView extends BaseView {

  /**
   * Refresh signal with no data, on top of BaseView.
   */
  void onRefresh();
}
