package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * The type Confirm response callback.
 */
public final class ConfirmResponseCallback extends ResponseCallback {
    /**
     * The Listener.
     */
    final InvestmentAccountConfirmView listener;

    /**
     * Instantiates a new Confirm response callback.
     *
     * @param investmentAccountConfirmView the investment account confirm view
     * @param requestListener              the request listener
     */
    ConfirmResponseCallback(InvestmentAccountConfirmView investmentAccountConfirmView, RequestListener requestListener) {
        super(requestListener);
        listener = investmentAccountConfirmView;
    }

    @Override
    public final void onSuccess(Object o) {
        // Unchecked cast: only the outer CompositionResponse type is checked at runtime, so a
        // wrong inner type fails later, where the view uses it.
        CompositionResponse<ConfirmNewInvestmentAccountResponse> r = (CompositionResponse<ConfirmNewInvestmentAccountResponse>) o;
        Intrinsics.checkParameterIsNotNull(r, "response");
        // Only the inner response is passed to the view.
        listener.onConfirmedWithResponse(r.getResponse());
    }
}
