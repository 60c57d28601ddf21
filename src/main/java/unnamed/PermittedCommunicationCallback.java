package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

/**
 * Success handler for the permitted communication request. requestListener goes to the base class,
 * and the result goes to onPermittedCommunicationLoaded.
 */
public final class PermittedCommunicationCallback extends ResponseCallback {

    final OpenAccountListener listener;

    final OrangeAccountService service;

    public PermittedCommunicationCallback(OrangeAccountService service, RequestListener requestListener, OpenAccountListener openAccountListener) {
        super(requestListener);
        this.service = service;
        this.listener = openAccountListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.listener.onPermittedCommunicationLoaded((GetPermittedCommunicationResponse) compositionResponse.getResponse());
    }
}
