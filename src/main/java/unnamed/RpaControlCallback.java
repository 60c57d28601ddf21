package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetRPAControlResponse;

/**
 * The type Rpa control callback.
 */
public final class RpaControlCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final RpaControlListener listener;

    /**
     * Instantiates a new Rpa control callback.
     *
     * @param rpaControlListener the rpa control listener
     * @param requestListener    the request listener
     */
    RpaControlCallback(RpaControlListener rpaControlListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = rpaControlListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: a mismatched inner type is not caught here, only where the listener
        // reads the RPA control response.
        CompositionResponse<GetRPAControlResponse> r = (CompositionResponse<GetRPAControlResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // Only the inner response is passed on.
        listener.onRpaControlLoaded((r.getResponse()));
    }
}
