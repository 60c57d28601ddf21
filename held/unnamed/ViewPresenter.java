package unnamed;

/**
 * Presenter bound to a typed view. baseView starts null, so the request callbacks need attach
 * first.
 */
public class ViewPresenter<V extends BaseView> extends BasePresenter {
    private final dxh job = dxl.a();
    private final dxq uiDispatcher = dwv.b();
    private final dwj uiScope = dwk.a(uiDispatcher.plus(job));
    private V view;

    public ViewPresenter() {
        super(null);
    }

    public final dwj getUiScope() {
        return uiScope;
    }

    public final V getView() {
        return this.view;
    }

    public final void setView(V view) {
        this.view = view;
    }

    /**
     * Sets both references so typed calls and the base callbacks reach the same view.
     */
    public final void attach(V v) {
        this.view = v;
        super.setBaseView((BaseView) v);
    }

    public final void detach() {
        // Only the typed view is cleared; baseView keeps the detached view.
        this.view = null;
        job.m();
    }
}
