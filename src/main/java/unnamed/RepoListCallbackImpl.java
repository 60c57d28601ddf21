/*
 * Shows a received repo list on the product presenter's view and reports failures as a parsed
 * Volley error tagged ERROR_REPO. It does nothing before or after the request.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.product.GetRepoListResponse;

class RepoListCallbackImpl implements ProductRequests.RepoListCallback {
    final ProductPresenter presenter;

    public RepoListCallbackImpl(ProductPresenter productPresenter) {
        this.presenter = productPresenter;
    }

    @Override
    public void onRepoListReceived(GetRepoListResponse repos) {
        presenter.view.showRepoList(repos);
    }

    @Override
    public void onResponseError(Object object) {
        // Needs a VolleyError, which RepoListErrorHandler passes.
        INGError error = BasePresenter.parseError((VolleyError) object);
        error.setExtra("ERROR_REPO");
        presenter.view.onError(error);
    }

    @Override
    public void onAfterRequest() {

    }

    @Override
    public void onBeforeRequest() {

    }
}
