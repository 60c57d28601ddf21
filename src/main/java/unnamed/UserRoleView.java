package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

public interface UserRoleView extends BaseView {

  /**
   * Cancel carries no level; only a change reports the new AuthLevelTypeEnum.
   */
  void onAuthCancelled();

  void onAuthLevelChanged(AuthLevelTypeEnum authLevelTypeEnum);
}
