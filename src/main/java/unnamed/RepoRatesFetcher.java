package unnamed;

import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

public final class RepoRatesFetcher {
    /**
     * Callback for the repo rates request. It receives the full rates response.
     */
    public interface RepoRatesListener extends RequestListener {
        void onRatesLoaded(GetRepoRatesResponse getRepoRatesResponse);
    }
}
