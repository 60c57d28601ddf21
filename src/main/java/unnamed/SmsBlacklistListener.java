/*
 * Callbacks for the SMS blacklist removal confirm response, plus payload-free reset and retry
 * signals.
 */
package unnamed;

import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;

public interface SmsBlacklistListener extends BaseView {

  void onReset();

  void onSmsBlacklistRemoveConfirmed(ConfirmRemoveUserSmsBlacklistResponse confirmRemoveUserSmsBlacklistResponse);

  void onSmsBlacklistRetry();
}
