package unnamed;

import com.dorvevel.networking.model.response.investment.repo.GetRepoRatesResponse;

public final class RepoRatesFetcher {
    /**
     * Callback for the repo rates request. It receives the full rates response.
     */
    public interface RepoRatesListener extends RequestListener, RepoRatesCallback {
        void onRatesLoaded(GetRepoRatesResponse getRepoRatesResponse);
    }

    /**
     * What a holder of the loaded rates implements: the rates response alone.
     */
    public interface RepoRatesCallback {
        void onRatesLoaded(GetRepoRatesResponse getRepoRatesResponse);
    }
}
