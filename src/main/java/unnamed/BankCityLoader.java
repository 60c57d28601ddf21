package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.request.eorange.GetBranchListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads what a tabbed transfer screen's forms pick from (the bank's branches, the saved e-mails)
 * and hands each list to the screen, which keeps it in the session.
 */
public final class BankCityLoader {
    private final TransferActivityCallbacks callbacks;

    public BankCityLoader(TransferActivityCallbacks callbacks) {
        this.callbacks = callbacks;
        this.callback = null;
    }

    /** The older EFT screen's loader: its lists go to the screen's BankCityCallback. */
    public final BankCityCallback callback;
    private final BankDataService service = new BankDataService();

    public BankCityLoader(BankCityCallback callback) {
        this.callbacks = null;
        this.callback = callback;
    }

    public void loadEmails() {
        service.getUserEmails(new EmailListCallback() {
            @Override
            public void onEmails(ArrayList<Email> emails) {
                callback.onEmailsLoaded(emails);
            }

            @Override
            public void onBeforeRequest() {
            }

            @Override
            public void onAfterRequest() {
            }

            @Override
            public void onResponseError(Object error) {
            }
        });
    }

    public void loadBanks() {
        service.getBanks(new BankListCallback() {
            @Override
            public void onBanks(List<Bank> banks) {
                callback.onBanksLoaded(banks);
            }

            @Override
            public void onBeforeRequest() {
            }

            @Override
            public void onAfterRequest() {
            }

            @Override
            public void onResponseError(Object error) {
            }
        });
    }

    /** The screen's waiting dialog while a city or branch list loads, and its error when one fails. */
    static void before(BankCityLoader loader) {
        if (loader.callback instanceof BaseView) ((BaseView) loader.callback).showWaitingDialog();
    }

    static void after(BankCityLoader loader) {
        if (loader.callback instanceof BaseView) ((BaseView) loader.callback).dismissWaitingDialog();
    }

    public static final class BranchListRequestCallback implements RequestListener {
        final BankCityLoader loader;

        public BranchListRequestCallback(BankCityLoader loader) {
            this.loader = loader;
        }

        @Override
        public void onBeforeRequest() {
            before(loader);
        }

        @Override
        public void onAfterRequest() {
            after(loader);
        }

        @Override
        public void onResponseError(Object error) {
            if (loader.callback instanceof RequestListener) ((RequestListener) loader.callback).onResponseError(error);
        }
    }

    /** The bank's branches (the branch list with no city chosen). */
    public void loadBranches() {
        NetworkManager.getInstance().eOrangeService.getBranchList(0).enqueue(
                new ResponseCallback<CompositionResponse<GetBranchListResponse>>(null) {
                    @Override
                    public void onSuccess(CompositionResponse<GetBranchListResponse> response) {
                        callbacks.onBranchesLoaded(response.getResponse().getBranchList());
                    }
                });
    }

    /** The user's saved e-mails. */
    public void load() {
        new OperationService().fetchEmailList(new EmailListCallback() {
            @Override
            public void onEmails(ArrayList<Email> emails) {
                callbacks.onEmailsLoaded(emails);
            }

            @Override
            public void onBeforeRequest() {
            }

            @Override
            public void onAfterRequest() {
            }

            @Override
            public void onResponseError(Object error) {
            }
        });
    }
}
