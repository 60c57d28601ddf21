/*
 * Delivers the Orange assistant category list response to a view.
 */
package unnamed;

import com.dorvevel.networking.model.response.orange_assistant.GetOrangeAssistantCategoryListResponse;

public interface OrangeCategoryListener extends BaseView {

  void onCategoryListLoaded(GetOrangeAssistantCategoryListResponse getOrangeAssistantCategoryListResponse);
}
