package unnamed;

/**
 * Bill Cancel Presenter Class
 */

public final class BillCancelPresenter extends BasePresenter {
    /**
     * Package-private so BillCancelCallback can reach the view.
     */
    BillOrderCancelListener view;
    public BillOrderCancelService cancelInteractor;

    public BillCancelPresenter(BillOrderCancelListener billOrderCancelListener) {
        super(billOrderCancelListener);
        this.view = billOrderCancelListener;
        this.cancelInteractor = new BillOrderCancelService();
    }
}
