package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;

/**
 * Success handler for executing the orange account opening. requestListener goes to the base
 * class, and the result goes to onOrangeExecuted of listener.
 */
public final class ExecuteOpenOrangeAccountCallback extends ResponseCallback {

    final OpenAccountListener listener;

    final OrangeAccountService service;

    public ExecuteOpenOrangeAccountCallback(OrangeAccountService service, RequestListener requestListener, OpenAccountListener openAccountListener) {
        super(requestListener);
        this.service = service;
        this.listener = openAccountListener;
    }

    @Override
    public final void onSuccess(Object object) {
        CompositionResponse compositionResponse = (CompositionResponse) object;
        this.listener.onOrangeExecuted((ExecuteOpenOrangeAccountResponse) compositionResponse.getResponse());
    }
}
