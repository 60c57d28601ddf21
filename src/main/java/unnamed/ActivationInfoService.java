/*
 * Runs two lookups. Each one calls onBeforeRequest on the caller's listener and then queues a
 * NetworkManager call. On success, each unwraps the CompositionResponse payload into one value for
 * its listener. The rest of the lifecycle reaches the listener only through the ResponseCallback
 * built around it.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.activation.GetUserOtpTypeRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.GetUserOtpTypeResponse;
import com.dorvevel.networking.model.response.atm_branch.GetBranchPhoneNumberResponse;

public final class ActivationInfoService {

    /**
     * Adds to the RequestListener lifecycle one success method that carries the phone number.
     */
    public static interface PhoneNumberCallback extends RequestListener {
        void onPhoneNumber(String phoneNumber);
    }

    public final void getOtpType(final OtpTypeCallback callback) {
        GetUserOtpTypeRequest request = new GetUserOtpTypeRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        NetworkManager.getInstance().activationService.getUserOtpType()
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public void onSuccess(Object response) {
                        // Casts the result to CompositionResponse and its payload to
                        // GetUserOtpTypeResponse, and passes only the isSoftOtpUser flag to the
                        // callback.
                        callback.onSuccess(((GetUserOtpTypeResponse) ((CompositionResponse) response).getResponse()).isSoftOtpUser());
                    }
                });
    }

    public final void getBranchPhoneNumber(final PhoneNumberCallback callback) {
        callback.onBeforeRequest();
        // Sends the session's loginAttempts value, which SmsOtpPresenter sets from the confirm
        // response's main branch code.
        NetworkManager.getInstance().atmBranchService.getBranchPhoneNumber(INGApplication.getInstance().appSession.loginAttempts)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onPhoneNumber(((GetBranchPhoneNumberResponse) ((CompositionResponse) response).getResponse()).getPhoneNumber());
                    }
                });
    }

}
