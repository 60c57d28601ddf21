/*
 * Adapts the category-list listener to a presenter: it shows a waiting dialog before the request,
 * dismisses it afterwards, passes the list to the view and errors to the presenter.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;
import unnamed.OrangeAssistantCategories.CategoryListListener;

public final class OrangeAssistantCategoryListener implements CategoryListListener {

    final OrangeAssistantCategoryPresenter presenter;

    public OrangeAssistantCategoryListener(OrangeAssistantCategoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCategoryListReceived(GetOrangeAssistantCategoryListResponse response) {
        presenter.view.onCategoryListLoaded(response);
    }

    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    @Override
    public void onResponseError(Object error) {
        // The error must be a VolleyError, as CategoryListErrorCallback supplies; any other type
        // throws ClassCastException.
        presenter.handleError((VolleyError) error);
    }
}
