package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.ConfirmRepoBuyResponse;

public final class RepoBuyConfirmResponseHandler extends JsonResponseHandler {
    final RepoBuyConfirmFetcher fetcher;
    final RepoBuyConfirmFetcher.RepoBuyConfirmListener listener;

    public RepoBuyConfirmResponseHandler(RepoBuyConfirmFetcher repoBuyConfirmFetcher, RepoBuyConfirmFetcher.RepoBuyConfirmListener repoBuyConfirmListener) {
        this.fetcher = repoBuyConfirmFetcher;
        this.listener = repoBuyConfirmListener;
    }

    /**
     * Unlike the fund fetchers, this ends the request before delivering. onAfterRequest runs
     * before onConfirmed, and the response must wrap a ConfirmRepoBuyResponse.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onAfterRequest();
        this.listener.onConfirmed((ConfirmRepoBuyResponse) compositionResponse.getResponse());
    }
}
