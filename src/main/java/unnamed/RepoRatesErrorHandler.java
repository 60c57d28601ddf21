package unnamed;

import com.android.volley.VolleyError;

public final class RepoRatesErrorHandler implements RequestErrorListener {
    final RepoRatesFetcher fetcher;
    final RepoRatesFetcher.RepoRatesListener listener;

    public RepoRatesErrorHandler(RepoRatesFetcher repoRatesFetcher, RepoRatesFetcher.RepoRatesListener repoRatesListener) {
        this.fetcher = repoRatesFetcher;
        this.listener = repoRatesListener;
    }

    /**
     * Finish first, then report the error, keeping the same order as the success handler.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.listener.onAfterRequest();
        this.listener.onResponseError(volleyError);
    }
}
