package unnamed;

/**
 * Holds the rate view and service client used by the numbered rate callbacks.
 */
public final class FxTraderRatePresenter extends BasePresenter {

    public FxTraderRatePresenter(FxTraderRateListener view) {
        super(view);
        this.view = view;
        this.client = new FxTraderRateService();
    }

    FxTraderRateListener view;

    public FxTraderRateService client;
}
