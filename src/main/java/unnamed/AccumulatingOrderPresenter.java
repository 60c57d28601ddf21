/*
 * Presenter that pairs a base view with a new AccumulatingOrderRepository, exposed through a
 * public field.
 */
package unnamed;

public final class AccumulatingOrderPresenter extends BasePresenter {
    public AccumulatingOrderRepository repository;
    BaseView view;

    public AccumulatingOrderPresenter(BaseView baseView) {
        super(baseView);
        this.view = baseView;
        repository = new AccumulatingOrderRepository();
    }
}
