package unnamed;

/**
 * Holds the view that lists convertible customer numbers and the service that loads them.
 */
public final class OrangeAccountConvertPresenter extends BasePresenter {
    public ConvertibleCustomerNumberView view;
    public OrangeAccountConvertService service;

    public OrangeAccountConvertPresenter(ConvertibleCustomerNumberView convertibleCustomerNumberView) {
        super(convertibleCustomerNumberView);
        this.view = convertibleCustomerNumberView;
        this.service = new OrangeAccountConvertService();
    }
}
