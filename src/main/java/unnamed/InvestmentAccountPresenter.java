/*
 * Walks the user through new investment account contracts one at a time, fetching each contract's
 * frame on demand. loadContracts asks the delegate for a list of integer agreement codes.
 * onCodeListLoaded stores them in the inherited agreements list and requests the frame for the
 * current code. onNewAccountFrameLoaded caches the first contract of each reply by position before
 * updateContractView refreshes the screen. Confirmation flags live in the inherited
 * checkedAgreements, keyed by position. confirmEmail marks the current contract and moves to the
 * first unconfirmed one; once every position is flagged it submits through the delegate, whose
 * saved callback shows loading.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.util.SparseBooleanArray;
import android.view.View;

import com.dorvevel.networking.model.common.FrameContract;
import com.dorvevel.networking.model.common.GetNewInvestmentAccountFrameResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InvestmentAccountPresenter extends InvestmentFrameContractPresenter<Integer> {
    /**
     * Hides the base class's view field; both hold the view given to the constructor.
     */
    private FrameAgreementContract.FrameContractView view;
    private List<FrameContract> contracts;
    /**
     * Kept apart from the base class's private index; every method here that moves or reads the
     * position uses this one.
     */
    private int currentIndex;
    private BankDataService contractHelper;
    // Set once the user has gone back, so moving forward redisplays loaded contracts
    private boolean reviewing;
    /**
     * A second delegate bound to this presenter, so its code list and frame replies arrive in the
     * overrides below.
     */
    private InvestmentFrameContractDelegate delegate;
    public InvestmentAccountPresenter(FrameAgreementContract.FrameContractView v) {
        super(v);
        Intrinsics.checkParameterIsNotNull(v, "view");
        this.view = v;
        this.contracts = (List) new ArrayList();
        this.delegate = new InvestmentFrameContractDelegate((InvestmentFrameContractDelegate.NewAccountFrameView) this);
        this.contractHelper = new BankDataService();
    }


    @Override
    public void loadContracts() {
        // This override skips the base version entirely, so no frame contract list or e-mail
        // warning is loaded here.
        currentIndex = 0;
        delegate.loadCodeList();
        view.showStep(View.GONE);
        view.showCount(View.GONE);
    }

    @Override
    public void onCodeListLoaded(List<Integer> response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        super.agreements.clear();
        super.agreements.addAll((Collection) response);
        // An empty code list reaches showCurrentContract, where agreements.get(0) throws.
        showCurrentContract();
    }


    @Override
    public void showCurrentContract() {
        Object t = agreements.get(currentIndex);
        Intrinsics.checkExpressionValueIsNotNull(t, "mAgreements[mCurrentAgreement]");
        int agreementId = (Integer) t;
        delegate.loadNewAccountFrame(agreementId);
    }

    @Override
    public void onNewAccountFrameLoaded(GetNewInvestmentAccountFrameResponse response) {
        Intrinsics.checkParameterIsNotNull(response, "response");
        // Only the first contract of the reply is used; an empty list makes get(0) throw.
        FrameContract frameContract = response.getContract().get(0);
        // Numbers are one-based, so position 0 becomes contract 1.
        frameContract.setContractNumber(currentIndex + 1);
        // Contracts are stored by position; a refetched position replaces its earlier entry.
        // updateContractView reads them by position.
        if (currentIndex < contracts.size()) {
            contracts.set(currentIndex, frameContract);
        } else {
            contracts.add(frameContract);
        }
        updateContractView();
    }

    private void updateContractView() {
        view.showFrameContract(contracts.get(currentIndex));
        FrameAgreementContract.FrameContractView view = this.view;
        SparseBooleanArray checkedAgreements = this.checkedAgreements;
        if (checkedAgreements == null) {
            Intrinsics.throwNpe();
        }

        // The count shows only for a confirmed position.
        boolean flag = !checkedAgreements.get(currentIndex, false);
        view.showCount(flag ? View.GONE : View.VISIBLE);
        view = this.view;
        checkedAgreements = this.checkedAgreements;
        if (checkedAgreements == null) {
            Intrinsics.throwNpe();
        }

        // The step shows when the previous position is confirmed; at position 0 the key -1 is
        // absent, so the default false hides it.
        flag = checkedAgreements.get(currentIndex - 1, false);
        view.showStep(flag ? View.VISIBLE : View.GONE);

        view = this.view;
        checkedAgreements = this.checkedAgreements;
        if (checkedAgreements == null) {
            Intrinsics.throwNpe();
        }

        flag = !checkedAgreements.get(currentIndex, false);
        // Input stays enabled only while the current position is unconfirmed.
        view.setEnabled(flag);
    }


    @Override
    public void confirmEmail(String email) {

        Intrinsics.checkParameterIsNotNull(email, "email");
        // An invalid address only calls view.next(), and no flag changes.
        if (!AmountFormatter2.isValidEmail(email)) {
            this.view.next();
        } else {
            this.view.hideLoading();
            SparseBooleanArray checkedAgreements = this.checkedAgreements;
            if (checkedAgreements == null) {
                Intrinsics.throwNpe();
            }

            checkedAgreements.put(this.currentIndex, true);
            boolean found = false;
            List agreementList = this.agreements;
            Intrinsics.checkExpressionValueIsNotNull(agreementList, "mAgreements");
            Iterable items = (Iterable) agreementList;
            int position = 0;
            int size = ((Collection) items).size();

            // Look for the first agreement that has not been confirmed yet
            int firstUnchecked;
            // Example: with three agreements and positions 0 and 1 flagged, the loop stops at 2
            // and that contract is fetched next.
            for (firstUnchecked = 0; position < size; ++position) {
                SparseBooleanArray checked = this.checkedAgreements;
                if (checked == null) {
                    Intrinsics.throwNpe();
                }

                if (!checked.get(position, false)) {
                    found = true;
                    firstUnchecked = position;
                    break;
                }
            }

            if (found) {
                this.currentIndex = firstUnchecked;
                this.showCurrentContract();
            } else {
                checkedAgreements = this.checkedAgreements;
                if (checkedAgreements == null) {
                    Intrinsics.throwNpe();
                }

                position = checkedAgreements.size();
                size = this.agreements.size();
                // The flag count equals the agreement count when each position has a flag; two
                // agreements flagged at 0 and 1 give 2 == 2 and submit.
                if (position == size) {
                    delegate.submitFrameContract(email);
                } else {
                    this.showNextContract();
                }
            }
        }
    }

    @Override
    public  void showNextContract() {
        // On the last position this does nothing.
        if (this.currentIndex < this.agreements.size() - 1) {
            ++this.currentIndex;
            // Before any step back, moving forward fetches the next contract. Afterwards it
            // redisplays from contracts, and fetches only positions not yet loaded.
            if (!this.reviewing || this.currentIndex >= this.contracts.size()) {
                this.showCurrentContract();
            } else {
                this.updateContractView();
            }
        }

    }


    @Override
    public void showPreviousContract() {
        if (this.currentIndex > 0) {
            --this.currentIndex;
            // Stepping back only redraws from cached contracts and never refetches.
            this.reviewing = true;
            this.updateContractView();
        }

    }

    @Override
    public void onFrameContractSaved() {
        // Delegate callback after saving; the base sets a title here, while this override shows
        // loading.
        this.view.showLoading();
    }

}
