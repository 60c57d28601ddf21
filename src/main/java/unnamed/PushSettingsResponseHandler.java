package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.push_notification.GetPushNotificationSettingsListResponse;

public final class PushSettingsResponseHandler extends JsonResponseHandler {

    final OtpTypeRepository repository;
    final PushSettingsCallback callback;

    @Override
    public final void handleResponse(Object o)
    {
        // Assumes the payload is a push settings list response; any other type throws
        // ClassCastException.
        CompositionResponse compositionresponse = (CompositionResponse) o;
        GetPushNotificationSettingsListResponse pushsettingslistresponse = (GetPushNotificationSettingsListResponse)compositionresponse.getResponse();
        // onAfterRequest comes before delivery, so the waiting dialog closes before the view gets
        // the list.
        callback.onAfterRequest();
        callback.onPushSettingsLoaded(pushsettingslistresponse.getPushSettingsList());
    }

    public PushSettingsResponseHandler(OtpTypeRepository otptyperepository, PushSettingsCallback pushSettingsCallback)
    {
        super();
        repository = otptyperepository;
        callback = pushSettingsCallback;
    }
}
