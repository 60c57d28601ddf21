package unnamed;

public final class PaymentHandler
        extends BasePresenter {
    /**
     * Package-private so the carting callback in this package can reach it.
     */
    ActionMessageView view;

    public CartingService service;

    public PaymentHandler(ActionMessageView view) {
        super(view);
        this.view = view;
        service = new CartingService();
    }
}
