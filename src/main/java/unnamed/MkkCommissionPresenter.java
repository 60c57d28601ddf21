package unnamed;

/**
 * Holds the commission fetcher and the listener. MkkCommissionPresenter$1 forwards results to this
 * listener.
 */
public final class MkkCommissionPresenter extends BasePresenter {
    MkkCommissionListListener listener;

    public MkkCommissionFetcher fetcher;

    public MkkCommissionPresenter(MkkCommissionListListener mkkCommissionListListener) {
        super(mkkCommissionListListener);
        this.listener = mkkCommissionListListener;
        this.fetcher = new MkkCommissionFetcher();
    }
}
