package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.PhoneListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The type Phone list callback.
 */
public final class PhoneListCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final PhoneListListener listener;

    /**
     * Instantiates a new Phone list callback.
     *
     * @param phoneListListener the phone list listener
     * @param requestListener   the request listener
     */
    public PhoneListCallback(PhoneListListener phoneListListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = phoneListListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: a mismatched inner type is not caught here, only where the listener
        // reads the phone list.
        CompositionResponse<PhoneListResponse> r = (CompositionResponse<PhoneListResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // The listener receives the inner response.
        listener.onPhoneListLoaded((r.getResponse()));
    }
}
