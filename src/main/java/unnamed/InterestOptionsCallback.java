package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.GetInterestOptionsResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The type Interest options callback.
 */
public final class InterestOptionsCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final InterestOptionsListener listener;

    /**
     * Instantiates a new Interest options callback.
     *
     * @param interestOptionsListener the interest options listener
     * @param requestListener         the request listener
     */
    public InterestOptionsCallback(InterestOptionsListener interestOptionsListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = interestOptionsListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: a mismatched inner type is not caught here but only where the listener
        // reads the options.
        CompositionResponse<GetInterestOptionsResponse> r = (CompositionResponse<GetInterestOptionsResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // The listener receives the inner response, not the CompositionResponse wrapper.
        listener.onInterestOptionsLoaded((r.getResponse()));
    }
}
