package unnamed;

public final class SmsBlacklistRemovePresenter extends BasePresenter {
    public SmsBlacklistService service;
    SmsBlacklistListener view;

    public SmsBlacklistRemovePresenter(SmsBlacklistListener view) {
        super(view);
        // The callbacks below read the view from this field directly.
        this.view = view;
        this.service = new SmsBlacklistService();
    }

}
