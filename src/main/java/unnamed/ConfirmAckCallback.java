package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The type Confirm ack callback.
 */
public final class ConfirmAckCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final InvestmentAccountConfirmView listener;

    /**
     * Instantiates a new Confirm ack callback.
     *
     * @param investmentAccountConfirmView the investment account confirm view
     * @param requestListener              the request listener
     */
    public ConfirmAckCallback(InvestmentAccountConfirmView investmentAccountConfirmView, RequestListener requestListener) {
        super(requestListener);
        listener = investmentAccountConfirmView;
    }

    @Override
    public final void onSuccess(Object o) {
        // The content is never read; the cast only ensures a CompositionResponse arrived before
        // the view is told it is confirmed.
        CompositionResponse<?> r = (CompositionResponse<?>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        listener.onConfirmed();
    }
}
