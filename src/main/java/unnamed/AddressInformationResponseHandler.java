package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

/**
 * Success handler for an address-information request. It unwraps the CompositionResponse and
 * passes on the typed payload.
 */
final public class AddressInformationResponseHandler extends JsonResponseHandler {
    final AddressInformationService addressInformationService;
    final AddressInformationListener callback;

    public AddressInformationResponseHandler(AddressInformationService service, AddressInformationListener callback) {
        this.addressInformationService = service;
        this.callback = callback;
    }

    @Override
    public void handleResponse(Object responseObj) {
        GetAddressInformationResponse addressInformationResponse = (GetAddressInformationResponse) (((CompositionResponse) responseObj).getResponse());

        // The request phase ends before the data is delivered.
        callback.onAfterRequest();
        callback.onAddressInformationReceived(addressInformationResponse);
    }
}
