package unnamed;

import com.android.volley.VolleyError;

/**
 * Error handler paired with the address-information success handler.
 */
final public class AddressInformationErrorHandler implements RequestErrorListener {
    final AddressInformationService addressInformationService;
    final AddressInformationListener callback;

    public AddressInformationErrorHandler(AddressInformationService service, AddressInformationListener callback) {
        this.addressInformationService = service;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        // onAfterRequest runs on failure too, which keeps begin and end calls balanced.
        callback.onAfterRequest();
        callback.onResponseError(error);
    }
}
