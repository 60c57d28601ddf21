/*
 * View contract for the push settings screen: showing the full settings list, a single setting,
 * and whether the user uses soft OTP.
 */
package unnamed;

import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.List;

public interface PushSettingsView extends BaseView
{

    void showPushSettings(List<PushSettingsModel> list);

    void showSoftOtpUser(boolean isSoftOtpUser);

    void showPushSetting(PushSettingsModel pushSettingsModel);

}
