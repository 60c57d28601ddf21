/*
 * Success handler for the assistant category-list request: it unwraps the payload from the
 * CompositionResponse, passes it to the listener, then ends the request.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;
import unnamed.OrangeAssistantCategories.CategoryListListener;

public final class CategoryListCallback extends JsonResponseHandler {

    final OrangeAssistantCategories categories;
    final CategoryListListener listener;

    public CategoryListCallback(OrangeAssistantCategories categories,
                                CategoryListListener listener) {

        this.categories = categories;
        this.listener = listener;
    }


    @Override
    public void handleResponse(Object response) {
        GetOrangeAssistantCategoryListResponse categoryListResponse =
                ((CompositionResponse<GetOrangeAssistantCategoryListResponse>) response).getResponse();
        // Result first, then onAfterRequest; the error handler uses the reverse order, so a
        // listener must not rely on one order for both paths.
        listener.onCategoryListReceived(categoryListResponse);
        listener.onAfterRequest();
    }
}
