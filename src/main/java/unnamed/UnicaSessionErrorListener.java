/*
 * Single callback that receives the error object when session start fails.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;

public interface UnicaSessionErrorListener extends BaseView {

  void onStartSessionError(INGError error);
}
