package unnamed;

/**
 * The permitted-communication screen's request presenter: its hooks drive the view's waiting
 * dialog and errors (BasePresenter); success needs nothing more, the screen has closed by then.
 */
public final class RequestController extends BasePresenter implements ActionCallback {
    public final ServiceCallbackFactory handler = new ServiceCallbackFactory();

    public RequestController(BaseView view) {
        super(view);
    }

    @Override
    public void onSuccess() {
    }
}
