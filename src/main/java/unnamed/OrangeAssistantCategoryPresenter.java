/*
 * Presenter for the assistant category screen; keeps its view in a package field that
 * OrangeAssistantCategoryListener reads directly.
 */
package unnamed;

public final class OrangeAssistantCategoryPresenter extends BasePresenter {

    OrangeCategoryListener view;
    public OrangeAssistantCategories categoryHolder;


    public OrangeAssistantCategoryPresenter(OrangeCategoryListener view) {
        super(view);
        this.view = view;
        this.categoryHolder = new OrangeAssistantCategories();
    }
}
