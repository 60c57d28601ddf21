package unnamed;

/**
 * Maps activation callbacks to view actions: activation triggers the primary action, removal the
 * secondary one.
 */
public final class HcePresenter extends BasePresenter implements HceServiceClient.ActivationCallback {
    private HceView view;

    public HceServiceClient api;

    public HcePresenter(HceView view) {
        super(view);
        this.view = view;
        api = new HceServiceClient();
    }

    @Override
    public void onActivated() {
        view.onPrimaryAction();
    }

    @Override
    public void onRemoved() {
        view.onSecondaryAction();
    }

    public interface HceView extends BaseView {
        void onPrimaryAction();
        void onSecondaryAction();
    }
}
