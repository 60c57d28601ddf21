/*
 * Presenter for a ThreeActionView that creates its own ServiceCallbackFactory. PatternLockRequest
 * and PatternSubmitCallback read its view field and call its handleError.
 */
package unnamed;

public final class VolleyPresenter extends BasePresenter {
    ThreeActionView view;
    public ServiceCallbackFactory helper;

    public VolleyPresenter(ThreeActionView view2) {
        super(view2);
        view = view2;
        helper = new ServiceCallbackFactory();
    }
}
