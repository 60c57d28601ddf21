/*
 * Reports a contract answer back to its listener once the request succeeds. The accepted flag is
 * captured when the callback is built and echoed on success, so the result reflects what was sent,
 * not anything read from the response.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] for sending contract result info
 *
 * @property listener [ContractAcceptedListener] [RequestListener] to call for result
 */
public final class ContractAcceptedCallback extends ResponseCallback<CompositionResponse<Object>> {

    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // The response body is not read; a callback built with accepted true reports true.
        this.listener.onContractAccepted(this.accepted);
    }

    final ContractAcceptedListener listener;
    final boolean accepted;

    public ContractAcceptedCallback(ContractAcceptedListener listener, boolean accepted, RequestListener requestListener) {
        // The request listener goes to the base class, which handles it.
        super(requestListener);
        this.listener = listener;
        this.accepted = accepted;
    }
}
