package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.user_operations.GetAddressInformationRequest;

/**
 * Loads the user's registered addresses; $1 hands the answer to the callback, $2 the error.
 */
public final class AddressInformationService {
    public final void getAddressInfo(AddressInformationListener callback) {
        GetAddressInformationRequest request = new GetAddressInformationRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        try {
            INGApplication.getInstance().apiClient.send(request, new AddressInformationResponseHandler(this, callback), new AddressInformationErrorHandler(this, callback));
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }
}
