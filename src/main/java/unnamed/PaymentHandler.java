package unnamed;

public final class PaymentHandler
        extends BasePresenter {
    /**
     * Package-private so the carting callback in this package can reach it.
     */
    ActionMessageView view;

    public CartingApi service;

    public PaymentHandler(ActionMessageView view) {
        super(view);
        this.view = view;
        service = new CartingApi();
    }

    /** Sends the contact form; ContactRequestListener tells the view how it went. */
    public void sendContactRequest(com.dorvevel.networking.model.request.carting.CartingRequest request) {
        service.sendCartingRequest(request, new ContactRequestListener(this));
    }
}
