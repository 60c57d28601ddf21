package unnamed;

import com.android.volley.VolleyError;

public final class RepoTermsFetcher$2 implements ErrorCallback2 {
    final RepoTermsFetcher fetcher;
    final RepoTermsFetcher.RepoTermsListener listener;

    public RepoTermsFetcher$2(RepoTermsFetcher repoTermsFetcher, RepoTermsFetcher.RepoTermsListener repoTermsListener) {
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
