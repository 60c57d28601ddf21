package unnamed;

public final class OrangeAssistantRulePresenter extends BasePresenter {

    OrangeRuleListener view;
    public OrangeAssistantRuleFetcher ruleFetcher;


    public OrangeAssistantRulePresenter(OrangeRuleListener view) {
        super(view);
        this.view = view;
        // Each presenter owns a separate fetcher, which keeps no state of its own.
        this.ruleFetcher = new OrangeAssistantRuleFetcher();
    }
}
