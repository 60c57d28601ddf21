/*
 * Steps through a list of frame contracts, letting the user confirm each one and submitting once
 * all are confirmed. loadContracts asks the delegate for the list and shows a warning with the
 * user's first e-mail, taken from the session cache or fetched. onFrameContractLoaded replaces the
 * list and its confirmation flags, then shows the first contract. Navigation moves a private
 * index, and showCurrentContract redraws the contract, count, step and enabled state from the
 * flags kept in checkedAgreements by position. Elements are read as FrameContract when shown.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;
import com.dorvevel.networking.model.request.investment.GetInvestmentFrameContractResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class InvestmentFrameContractPresenter<T> extends BasePresenter implements InvestmentFrameContractDelegate.NewAccountFrameView {
    private BankDataService contractHelper;
    private InvestmentFrameContractDelegate delegate;
    FrameAgreementContract.FrameContractView view;
    protected List<T> agreements;

    private int currentIndex;
    protected SparseBooleanArray checkedAgreements;

    public InvestmentFrameContractPresenter(FrameAgreementContract.FrameContractView v) {
        super(v);
        currentIndex = 0;
        this.agreements = new ArrayList<>();
        this.view = v;
        delegate = new InvestmentFrameContractDelegate(this);
        contractHelper = new BankDataService();
        // The capacity is taken while agreements is still empty, so it only sets an initial size.
        checkedAgreements = new SparseBooleanArray(agreements.size());
    }

    public void loadContracts() {
        currentIndex = 0;
        delegate.loadFrameContracts();
        view.showStep(View.GONE);
        view.showCount(View.GONE);

        // Use the cached e-mail if the session already has one, otherwise fetch it
        UserSession session = INGApplication.getInstance().appSession;
        // A cached address wins, and the fetch is skipped.
        if (session.emails != null && session.emails.size() > 0) {
            view.showWarning(session.emails.get(0).getEmail());
            return;
        }

        // Only onEmails acts; the error and request hooks do nothing, so a failed fetch shows no
        // warning.
        contractHelper.getUserEmails(new EmailListCallback() {
            @Override
            public void onBeforeRequest() {

            }

            @Override
            public void onResponseError(Object errorObject) {

            }

            @Override
            public void onEmails(ArrayList<Email> emails) {
                // An empty reply shows no warning.
                if (emails.size() > 0) {
                    view.showWarning(emails.get(0).getEmail());
                }
            }

            @Override
            public void onAfterRequest() {

            }
        });
    }

    protected void showCurrentContract() {
        // Elements must be FrameContract instances, or this cast throws.
        FrameContract frameContract = (FrameContract) agreements.get(currentIndex);
        view.showFrameContract(frameContract);
        view.showCount(checkedAgreements.get(currentIndex, false) ? View.VISIBLE : View.GONE);
        // At position 0 the key -1 is never set, so the step stays hidden.
        view.showStep(checkedAgreements.get(currentIndex - 1, false) ? View.VISIBLE : View.GONE);
        view.setEnabled(!checkedAgreements.get(currentIndex, false));
    }

    public void showNextContract() {
        if (currentIndex < agreements.size() - 1) {
            ++currentIndex;
            showCurrentContract();
        }
    }

    public void showPreviousContract() {
        if (currentIndex > 0) {
            --currentIndex;
            showCurrentContract();
        }
    }

    public void confirmEmail(String email) {
        if (!AmountFormatter2.isValidEmail(email)) {
            view.next();
            return;
        }
        view.hideLoading();
        // Flags are only ever set to true, so the flag count grows with each newly confirmed
        // position.
        checkedAgreements.put(currentIndex, true);

        // Jump to the first agreement that has not been confirmed yet
        int index;
        boolean flag = false;
        for (index = 0; index < agreements.size(); index++) {
            if (!checkedAgreements.get(index, false)) {
                flag = true;
                currentIndex = index;
                break;
            }
        }

        if (flag) {
            showCurrentContract();
        }
        else if (checkedAgreements.size() == agreements.size()) {
            delegate.submitFrameContract(email);
        }
        else {
            showNextContract();
        }
    }

    @Override
    public final void onFrameContractLoaded(GetInvestmentFrameContractResponse response) {
        // Confirmation flags are keyed by position, so they are cleared for the new list.
        checkedAgreements.clear();
        agreements.clear();
        agreements.addAll((Collection<? extends T>) response.getAgreementList());
        // An empty agreement list leaves nothing to show.
        if (agreements.isEmpty()) {
            return;
        }
        showCurrentContract();
    }

    @Override
    public void onFrameContractSaved() {
        // Sets the title to a fixed string after saving.
        view.showTitle("InvestmentFrameContractPresenter");
    }

    /**
     * These two callbacks do nothing here; InvestmentAccountPresenter overrides both.
     */
    @Override
    public void onNewAccountFrameLoaded(GetNewInvestmentAccountFrameResponse response) {

    }

    @Override
    public void onCodeListLoaded(List<Integer> response) {

    }
}
