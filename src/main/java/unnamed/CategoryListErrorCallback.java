/*
 * Error handler paired with CategoryListCallback: on a Volley error it ends the request with
 * onAfterRequest and then passes the error to the listener's onResponseError.
 */
package unnamed;

import com.android.volley.VolleyError;
import unnamed.OrangeAssistantCategories.CategoryListListener;

public final class CategoryListErrorCallback implements RequestErrorListener {

    final OrangeAssistantCategories categories;
    final CategoryListListener listener;

    public CategoryListErrorCallback(OrangeAssistantCategories categories,
                                     CategoryListListener listener) {

        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        listener.onAfterRequest();
        listener.onResponseError(error);
    }
}
