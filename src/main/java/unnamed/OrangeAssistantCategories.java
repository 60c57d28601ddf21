/*
 * Holds only the CategoryListListener interface, the contract for receiving the assistant category
 * list; instances carry no state.
 */
package unnamed;

import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;

public final class OrangeAssistantCategories {

    OrangeAssistantCategories() {
    }

    public interface CategoryListListener extends RequestListener {
        void onCategoryListReceived(GetOrangeAssistantCategoryListResponse response);
    }
}
