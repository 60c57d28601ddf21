/*
 * Screen contract: told which dashboard option was saved successfully.
 */
package unnamed;

public interface DashboardSelectionView extends BaseView {

  void onSelectionSaved(int option);
}
