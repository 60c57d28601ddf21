package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.request.eorange.GetBranchListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;

/**
 * Loads what a tabbed transfer screen's forms pick from (the bank's branches, the saved e-mails)
 * and hands each list to the screen, which keeps it in the session.
 */
public final class BankCityLoader {
    private final TransferActivityCallbacks callbacks;

    public BankCityLoader(TransferActivityCallbacks callbacks) {
        this.callbacks = callbacks;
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
