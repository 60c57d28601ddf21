/*
 * Connects the dashboard selection screen to its requester. It shows and hides the waiting dialog
 * around the save call and reports success to the view. It records the saved option in the shared
 * app session, which is also where the current option is read from. Failures go to the base
 * class's error handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class DashboardSelectionPresenter extends BasePresenter {

  DashboardSelectionView view;
  private DashboardSelectionRequester requester;

  public DashboardSelectionPresenter(DashboardSelectionView view) {
    super(view);
    this.view = view;
    requester = new DashboardSelectionRequester();
  }

  public static int getSelectedDashboardOption() {
    return INGApplication.getInstance().appSession.status;
  }

  public void updateDashboardSelection(final int option) {
    requester.updateDashboardSelection(option,
        new DashboardSelectionRequester.DashboardSelectionCallback() {
          @Override
          public void onDashboardSelected(int selected) {
            // The view gets the requested option; the session stores the value the requester
            // reports, which is the same option.
            view.onSelectionSaved(option);
            INGApplication.getInstance().appSession.status = selected;
          }

          @Override
          public void onBeforeRequest() {
            view.showWaitingDialog();
          }

          @Override
          public void onAfterRequest() {
            view.dismissWaitingDialog();
          }

          @Override
          public void onResponseError(Object error) {
            handleError((VolleyError) error);
          }
        });
  }
}
