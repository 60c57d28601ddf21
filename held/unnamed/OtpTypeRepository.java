package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.request.activation.UpdateUserOtpTypeRequest;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

public final class OtpTypeRepository {

    public final void updateOtpType(OTPTypeEnum type, RequestListener callback) {
        UpdateUserOtpTypeRequest request = new UpdateUserOtpTypeRequest();
        // The header is read from the application session at call time, not from the requestHeader
        // field captured in the constructor.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setOtpType(type);
        // Runs synchronously before the call is enqueued, so the waiting state starts before any
        // response can arrive.
        callback.onBeforeRequest();
        NetworkManager serviceLocator = NetworkManager.getInstance();
        ActivationService activationService = serviceLocator.activationService;
        activationService.updateUserOtpType(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object o) {
                // the response carries nothing to process
            }  
        });
    }

    public ApiService userSession;
    public RequestHeader requestHeader;

    /**
     * Takes the API client and the session header once. If the session later replaces its header
     * object, these fields keep the old one.
     */
    public OtpTypeRepository() {
        INGApplication ingApplication = INGApplication.getInstance();
        userSession = ingApplication.apiClient;
        RequestHeader reqHeader = ingApplication.appSession.requestHeader;
        requestHeader = reqHeader;
    }
}
