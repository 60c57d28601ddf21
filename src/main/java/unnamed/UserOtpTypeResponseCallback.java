package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetUserOtpTypeResponse;

public final class UserOtpTypeResponseCallback extends ResponseCallback
{

    @Override
    public final void onSuccess(Object o)
    {
        // Unwraps the composition response. A payload of another type throws ClassCastException.
        GetUserOtpTypeResponse getUserOtpTypeResponse = (GetUserOtpTypeResponse) ((CompositionResponse) o).getResponse();

        boolean isSoftOtpUser = getUserOtpTypeResponse.isSoftOtpUser();
        // Only the soft OTP flag is passed on; the rest of the response is not used.
        callback.onSuccess(isSoftOtpUser);
    }

    final OtpTypeRepository repository;
    final OtpTypeCallback callback;

    public UserOtpTypeResponseCallback(OtpTypeRepository otptyperepository, RequestListener requestlistener, OtpTypeCallback otptypecallback)
    {
        super(requestlistener);
        repository = otptyperepository;
        callback = otptypecallback;
    }
}
