package unnamed;

import com.dorvevel.networking.model.common.OaCategoryEnum;

public final class OrangeAssistantRulePresenter extends BasePresenter {

    OrangeRuleListener view;
    public OrangeAssistantRuleFetcher ruleFetcher;


    public OrangeAssistantRulePresenter(OrangeRuleListener view) {
        super(view);
        this.view = view;
        // Each presenter owns a separate fetcher, which keeps no state of its own.
        this.ruleFetcher = new OrangeAssistantRuleFetcher();
    }

    /** Asks for a category's rules; the list goes to the view's onRuleListLoaded. */
    public final void loadRules(OaCategoryEnum categoryId) {
        ruleFetcher.fetchRules(categoryId, new RuleListPresenterListener(this));
    }

    /** Asks for the suggested rules; the list goes to the view's onSuggestedRulesLoaded. */
    public final void getSuggestedRules() {
        ruleFetcher.fetchSuggestedRules(new SuggestedRulePresenterListener(this));
    }
}
