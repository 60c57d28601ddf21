package unnamed;

/**
 * Holds the PassiveCallback view that the coupon listeners use for dialogs and errors, plus a
 * CouponCallbacks instance.
 */
public final class CouponPresenter extends BasePresenter {
    PassiveCallback view;
    public CouponCallbacks callbacks;

    public CouponPresenter(PassiveCallback passiveCallback) {
        super(passiveCallback);
        this.view = passiveCallback;
        this.callbacks = new CouponCallbacks();
    }
}
