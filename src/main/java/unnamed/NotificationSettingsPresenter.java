package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PushNotificationTypeEnum;
import com.dorvevel.networking.model.common.PushSettingsModel;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import java.util.List;

public final class NotificationSettingsPresenter extends BasePresenter
{

    /**
     * Success changes nothing in the view; only the waiting dialog and errors reach it.
     */
    public final void changeOtpType(OTPTypeEnum type)
    {
        otpRepository.updateOtpType(type, new RequestListener() {
            public final void onBeforeRequest()
            {
                view.showWaitingDialog();
            }

            public final void onAfterRequest()
            {
                view.dismissWaitingDialog();
            }

            public final void onResponseError(Object error)
            {
                // The error is cast to INGError; any other type throws ClassCastException.
                handleError((INGError)error);
            }
        });
    }

    public NotificationSettingsPresenter(PushSettingsView view)
    {
        super(view);
        this.view = view;
        otpRepository = new OtpTypeRepository();
    }

    PushSettingsView view;
    public OtpTypeRepository otpRepository;


    public final void getModelRequest()
    {
        otpRepository.getPushSettings(new PushSettingsLoadListener(this));
    }

    public final void fetchOtpType()
    {
        otpRepository.getOtpType(new OtpTypeLoadListener(this));
    }

    public final void updatePushSetting(List<PushSettingsModel> settings, PushNotificationTypeEnum type)
    {
        otpRepository.updatePushSettings(settings, new PushSettingUpdateListener(this, settings, type));
    }
}
