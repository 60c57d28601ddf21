package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

public final class RepoRatesResponseHandler extends JsonResponseHandler {
    final RepoRatesFetcher fetcher;
    final RepoRatesFetcher.RepoRatesListener listener;

    public RepoRatesResponseHandler(RepoRatesFetcher repoRatesFetcher, RepoRatesFetcher.RepoRatesListener repoRatesListener) {
        this.fetcher = repoRatesFetcher;
        this.listener = repoRatesListener;
    }

    /**
     * onAfterRequest runs before onRatesLoaded, so request-end handling comes first. The response
     * must wrap a GetRepoRatesResponse.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onAfterRequest();
        this.listener.onRatesLoaded((GetRepoRatesResponse) compositionResponse.getResponse());
    }
}
