package unnamed;

import com.android.volley.VolleyError;

public final class RepoTermsErrorHandler implements RequestErrorListener {
    final RepoTermsFetcher fetcher;
    final RepoTermsFetcher.RepoTermsListener listener;

    public RepoTermsErrorHandler(RepoTermsFetcher repoTermsFetcher, RepoTermsFetcher.RepoTermsListener repoTermsListener) {
        this.fetcher = repoTermsFetcher;
        this.listener = repoTermsListener;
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
