package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

/**
 * The type Email list callback.
 */
public final class EmailListResponseCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final EmailListListener listener;

    /**
     * Instantiates a new Email list callback.
     *
     * @param emailListListener the email list listener
     * @param requestListener   the request listener
     */
    EmailListResponseCallback(EmailListListener emailListListener, RequestListener requestListener) {
        super(requestListener);
        this.listener = emailListListener;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: a mismatched inner type is not caught here but only where the listener
        // reads the email list.
        CompositionResponse<GetUserEmailListResponse> r = (CompositionResponse<GetUserEmailListResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        listener.onEmailListLoaded(r.getResponse());
    }
}
