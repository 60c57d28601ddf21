/*
 * Holds the API client and the session request header used to send the portfolio requests. Both
 * are read from the application instance when a requester is created, and it also declares the
 * repo list callback.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.RequestHeader;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

public final class PortfolioRequester {
    public ApiService api = INGApplication.getInstance().apiClient;
    public final RequestHeader header = INGApplication.getInstance().appSession.requestHeader;

    public interface RepoListCallback extends RequestListener {
        void onRepoListLoaded(GetRepoListResponse getRepoListResponse);
    }
}
