package unnamed;

import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

public interface AuthLevelCallback2 extends BaseView {

  /**
   * Cancel carries no level; only a change reports the new AuthLevelTypeEnum.
   */
  void onAuthCancelled();

  void onAuthLevelChanged(AuthLevelTypeEnum authLevelTypeEnum);
}
