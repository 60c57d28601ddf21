package unnamed;

/**
 * Presenter for managing investment fund order history and cancellation operations.
 * Extends the base presenter and implements callbacks for fund order service operations.
 */
public abstract class AbstractFundOrderPresenter extends BasePresenter
        implements FundOrderService.RefreshCallback, FundOrderService.FundOrderListCallback {
    /**
     * Only passes the view on to BasePresenter; the callbacks are left to subclasses.
     */
    public AbstractFundOrderPresenter(BaseView baseView) {
		super(baseView);
	}
}
