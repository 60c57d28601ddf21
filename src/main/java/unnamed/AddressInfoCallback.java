package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

/**
 * The type Address info callback.
 */
public final class AddressInfoCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final AddressInformationListener listener;

    /**
     * Instantiates a new Address info callback.
     *
     * @param addressInformationListener the address information listener
     * @param requestListener            the request listener
     */
    public AddressInfoCallback(AddressInformationListener addressInformationListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = addressInformationListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: only the outer CompositionResponse is checked at runtime; a wrong inner
        // type shows up where the listener uses the address data.
        CompositionResponse<GetAddressInformationResponse> r = (CompositionResponse<GetAddressInformationResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // The listener receives the inner response.
        listener.onAddressInformationReceived((r.getResponse()));
    }
}
