package unnamed;

import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.request.activation.ConfirmRemoveCorporateUserSmsBlacklistRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.activation.ConfirmRemoveCorporateUserSmsBlacklistResponse;

public final class SmsBlacklistService {
    public interface SmsBlacklistListener extends RequestListener {
        void onCompleted();

        void onConfirmed(ConfirmRemoveCorporateUserSmsBlacklistResponse confirmRemoveCorporateUserSmsBlacklistResponse);
    }

    /**
     * onBeforeRequest fires before the request is queued. The success path calls only onConfirmed
     * and never calls onAfterRequest itself.
     */
    public final void confirmRemoveBlacklist(long customerNo, PhoneNumber phoneNumber, String identityNo, final SmsBlacklistListener listener) {
        ConfirmRemoveCorporateUserSmsBlacklistRequest builder = new ConfirmRemoveCorporateUserSmsBlacklistRequest();
        builder.setCustomerNo(customerNo);
        builder.setPhoneNumber(phoneNumber);
        // The identity number is set into the request's Tckn field.
        builder.setTckn(identityNo);
        listener.onBeforeRequest();
        NetworkManager.getInstance().activationService.confirmRemoveCorporateUserSmsBlacklist(builder).enqueue(new ResponseCallback(listener) {
            @Override
            public final void onSuccess(Object obj) {
                listener.onConfirmed((ConfirmRemoveCorporateUserSmsBlacklistResponse) ((CompositionResponse) obj).getResponse());
            }
        });
    }
}
