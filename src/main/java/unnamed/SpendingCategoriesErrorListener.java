package unnamed;

import com.android.volley.VolleyError;

public final class SpendingCategoriesErrorListener implements RequestErrorListener {
    final AssistantCallbacks outer;
    final AssistantCallbacks.SpendingCategoryListCallback callback;

    public SpendingCategoriesErrorListener(AssistantCallbacks outer, AssistantCallbacks.SpendingCategoryListCallback spendingCategoryListCallback) {
        this.outer = outer;
        this.callback = spendingCategoryListCallback;
    }

    /**
     * Errors call onAfterRequest before onResponseError, so the finishing hook has run before the
     * error arrives.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
