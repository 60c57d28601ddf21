/*
 * Loads the user's current role through its own RoleFetcher and shows it on the view.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

public final class UserRolePresenter extends BasePresenter {
  public RoleFetcher roleFetcher;
  UserRoleView view;
  
  public UserRolePresenter(UserRoleView view) {
    super(view);
    this.roleFetcher = new RoleFetcher();
    this.view = view;
  }

  public final void loadRole() {
    // Each call passes a new callback that shows and hides the waiting dialog, sends the reported
    // auth level to onAuthLevelChanged and hands errors, cast to INGError, to handleError; unlike
    // UserRoleAuthCallback, the level reaches the view.
    roleFetcher.fetchCurrentRole(new AuthLevelCallback() {
      @Override
      public final void onAfterRequest() {
        view.dismissWaitingDialog();
      }

      @Override
      public final void onAuthCancelled() {
        view.onAuthCancelled();
      }

      @Override
      public final void onBeforeRequest() {
        view.showWaitingDialog();
      }

      @Override
      public final void onAuthLevel(AuthLevelTypeEnum authLevelType) {
        view.onAuthLevelChanged(authLevelType);
      }

      @Override
      public final void onResponseError(Object error) {
        UserRolePresenter.this.handleError((INGError)error);
      }
    });
  }
}
