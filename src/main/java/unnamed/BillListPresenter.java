/*
 * Holds the bill list view and one BillRequests instance, created once per presenter.
 */
package unnamed;

public final class BillListPresenter extends BasePresenter {
    BillListView view;
    public BillRequests billRequests;

    public BillListPresenter(BillListView view) {
        super(view);
        this.view = view;
        this.billRequests = new BillRequests();
    }
}
