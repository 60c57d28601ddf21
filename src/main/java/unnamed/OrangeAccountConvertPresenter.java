/*
 * Wires a ConvertibleCustomerNumberView to a new OrangeAccountConvertService. loadConvertAccount
 * asks the service for the convertible customer numbers.
 */
package unnamed;

public final class OrangeAccountConvertPresenter extends BasePresenter {
    public ConvertibleCustomerNumberView view;
    public OrangeAccountConvertService service;

    public OrangeAccountConvertPresenter(ConvertibleCustomerNumberView convertibleCustomerNumberView) {
        super(convertibleCustomerNumberView);
        this.view = convertibleCustomerNumberView;
        this.service = new OrangeAccountConvertService();
    }

    /** Loads the convertible customer numbers for the view (written from AccountsActivity). */
    public final void loadConvertAccount() {
        // The listener is given this presenter itself, not just the view.
        this.service.loadConvertibleCustomerNumbers(new ConvertibleCustomerNumbersListener(this));
    }
}
