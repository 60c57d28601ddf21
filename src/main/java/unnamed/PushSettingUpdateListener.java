package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.PushNotificationTypeEnum;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.Iterator;
import java.util.List;

public final class PushSettingUpdateListener
    implements PushSettingFinishedCallback
{

    final NotificationSettingsPresenter presenter;
    final List pushSettings;
    final PushNotificationTypeEnum type;

    /**
     * After the update finishes, the setting is picked from the list given at construction; it is
     * not reloaded. The view gets null when the list is empty or nothing matches. If a type occurs
     * twice, the first entry wins.
     */
    public final void onFinished()
    {
        // find the setting of the requested notification type, null if none matches
        PushSettingsModel mPushSetting = null;
        Iterator iterator = pushSettings.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            PushSettingsModel model = (PushSettingsModel)iterator.next();
            // Entries with no type are skipped, so equals is never called on null.
            if(model.getPushNotificationType() != null && model.getPushNotificationType().equals(type))
            {
                mPushSetting = model;
                break;
            }
        } while(true);
        presenter.view.showPushSetting(mPushSetting);
    }

    public final void onBeforeRequest()
    {
        presenter.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        presenter.view.dismissWaitingDialog();
    }

    public final void onResponseError(Object error)
    {
        presenter.handleError((VolleyError)error);
    }

    public PushSettingUpdateListener(NotificationSettingsPresenter presenter, List list, PushNotificationTypeEnum pushNotificationType)
    {
        this.presenter = presenter;
        pushSettings = list;
        type = pushNotificationType;
    }
}
