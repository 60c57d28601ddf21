/*
 * Drives the confirm step of closing an account and turns close errors into view updates.
 * closeAccount hands both accounts and the answers text to the repository, with a callback whose
 * events map onto the view. ExecuteCloseHandler also calls reportError, so confirm and execute
 * failures share one path. The repository is bound to the close type at construction and is
 * public.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.CloseAccountType;
import com.dorvevel.networking.model.common.INGError;

public final class AccountClosePresenter extends BasePresenter {
    public AccountCloseRepository repository;
    AccountClosingView view;

    public AccountClosePresenter(CloseAccountType type, AccountClosingView view) {
        super(view);
        this.view = view;
        this.repository = new AccountCloseRepository(type);
    }

    public final void closeAccount(Account from, Account to, String answers) {
        final ConfirmCloseCallback callback = new ConfirmCloseCallback() {
            @Override
            public final void onTransactionId(int transactionId) {
                view.setStep(transactionId);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object response) {
                reportError(response);
            }
        };
        repository.confirmClose(from, to, answers, callback);
    }

    /**
     * Volley errors are first converted by the inherited parseError; any other object must already
     * be the imported error model type, or the cast throws.
     */
    final synchronized void reportError(Object response) {
        INGError error = response instanceof VolleyError
                ? parseError((VolleyError) response)
                : (INGError) response;
        String message = error.getMessage();

        switch (error.getType()) {
            case OTHER: {
                // Splits on a literal pipe: "A|B|C" gives three options, and trailing empty parts
                // are dropped, so "A|B|" gives two.
                String[] split = message.split("\\|");
                view.showOptions(split);
                break;
            }
            default: {
                view.onError(error);
                break;
            }
        }
    }
}
