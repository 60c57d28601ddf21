package unnamed;

/**
 * Holds the ConfirmationView that callbacks such as SendReceiptDoneCallback report to.
 */
public final class ConfirmationPresenter extends BasePresenter {

    ConfirmationView listener;

    public ConfirmationPresenter(ConfirmationView listener) {
        super(listener);
        this.listener = listener;
    }

    public interface ConfirmationView extends BaseView {
        void onCompleted();

        void setLoading(boolean loading);
    }
}
