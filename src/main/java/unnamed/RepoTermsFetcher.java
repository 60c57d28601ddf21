/*
 * Holds only the listener interface through which loaded repo terms are delivered.
 */
package unnamed;

import com.dorvevel.networking.model.response.investment.repo.GetRepoTermsResponse;

public final class RepoTermsFetcher {
    public interface RepoTermsListener extends RequestListener {
        void onTermsLoaded(GetRepoTermsResponse getRepoTermsResponse);
    }
}
