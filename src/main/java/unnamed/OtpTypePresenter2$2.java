package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.PushNotificationTypeEnum;
import com.dorvevel.networking.model.common.PushSettingsModel;

import java.util.Iterator;
import java.util.List;

public final class OtpTypePresenter2$2
    implements PushSettingFinishedCallback
{

    final OtpTypePresenter2 this$0;
    final List val$pushSettings;
    final PushNotificationTypeEnum val$type;

    /**
     * After the update finishes, the setting is picked from the list given at construction; it is
     * not reloaded. The view gets null when the list is empty or nothing matches. If a type occurs
     * twice, the first entry wins.
     */
    public final void onFinished()
    {
        // find the setting of the requested notification type, null if none matches
        PushSettingsModel mPushSetting = null;
        Iterator iterator = val$pushSettings.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            PushSettingsModel model = (PushSettingsModel)iterator.next();
            // Entries with no type are skipped, so equals is never called on null.
            if(model.getPushNotificationType() != null && model.getPushNotificationType().equals(val$type))
            {
                mPushSetting = model;
                break;
            }
        } while(true);
        this$0.view.showPushSetting(mPushSetting);
    }

    public final void onBeforeRequest()
    {
        this$0.view.showWaitingDialog();
    }

    public final void onAfterRequest()
    {
        this$0.view.dismissWaitingDialog();
    }

    public final void onResponseError(Object obj)
    {
        this$0.handleError((VolleyError)obj);
    }

    public OtpTypePresenter2$2(OtpTypePresenter2 presenter, List list, PushNotificationTypeEnum pushNotificationType)
    {
        this$0 = presenter;
        val$pushSettings = list;
        val$type = pushNotificationType;
    }
}
