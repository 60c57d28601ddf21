package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.investment.repo.GetRepoTermsResponse;

public final class RepoTermsResponseHandler extends JsonResponseHandler {
    final RepoTermsFetcher fetcher;
    final RepoTermsFetcher.RepoTermsListener listener;

    public RepoTermsResponseHandler(RepoTermsFetcher repoTermsFetcher, RepoTermsFetcher.RepoTermsListener repoTermsListener) {
        this.fetcher = repoTermsFetcher;
        this.listener = repoTermsListener;
    }

    /**
     * onAfterRequest runs before onTermsLoaded, so request-end handling comes first. The response
     * must wrap a GetRepoTermsResponse.
     */
    @Override
    public final void handleResponse(Object response) {
        CompositionResponse compositionResponse = (CompositionResponse) response;
        this.listener.onAfterRequest();
        this.listener.onTermsLoaded((GetRepoTermsResponse) compositionResponse.getResponse());
    }
}
