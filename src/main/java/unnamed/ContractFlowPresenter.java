/*
 * Drives a contract-signing step. A received contract replaces the stored list and is shown; if it
 * has no text, signing starts at once instead. Signing encrypts the phone number with the session
 * cipher key and salt, then asks the repository for the application status with this presenter as
 * listener. A returned status goes to the flow navigator, which opens the matching screen, and a
 * request error shows an error page. Display state is the current index into the contract list
 * plus per-index checked flags. These flags decide content and navigation visibility and whether
 * the action button is enabled.
 */
package unnamed;

import android.app.Activity;
import android.util.SparseBooleanArray;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.api.service.CorporateLoanService;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnboardingApi.ContractListener;

public final class ContractFlowPresenter extends BasePresenter
        implements CorporateLoanService.FlowStatusCallback, ContractListener,
        ContractAcceptedListener {

    public final void goToNextContract() {
        // Advances only while a later contract exists. At the last index the call does nothing, so
        // currentIndex stays inside the list that refreshContractView reads.
        if (this.currentIndex < this.contracts.size() - 1) {
            ++this.currentIndex;
            this.refreshContractView();
        }
    }

    @Override
    public final void onContractAccepted(boolean accepted) {
        // Only an acceptance starts signing; a refusal leaves the screen as it is.
        if (accepted) {
            this.sendContractSign();
        }
    }

    public final void sendContractSign() {
        try {
            // Encryption needs the cipher key and salt already stored in the session.
            String cipherText = new CryptoHelper(UserSession.getCipherKey(), UserSession
                    .getCipherSalt()).encrypt(this.phoneNumber);
            // The request carries the identity number, flow id and encrypted phone number. This
            // presenter is passed as the listener, and onFlowStatusChanged and onRequestError are
            // its status callbacks.
            this.contractApi.fetchApplicationStatus(this.identityNumber, this.flowId,
                    cipherText, (CorporateLoanService.FlowStatusListener)this);
        } catch (Exception e) {
            // Any exception from encryption or the request is caught here and only logged, so no
            // navigation or message follows from this call.
            ErrorLogger.logError();
        }

    }

    @Override
    public final void onFlowStatusChanged(OBizzFlowStatusEnum status) {
        // The view's activity must be a BaseActivity, because the navigator finishes it or opens
        // the next screen from it.
        Activity activity = this.view.getActivity();
        ObizzFlowNavigator.ObizzIntentLauncher launcher = ObizzFlowNavigator.Companion;
        launcher.handleFlowStatus((BaseActivity)activity, status, this.identityNumber,
                this.flowId);
    }

    @Override
    public final void onRequestError(INGError error) {
        ObizzFlowNavigator.ObizzIntentLauncher launcher = ObizzFlowNavigator.Companion;
        Activity activity = this.view.getActivity();
        String message;
        // Falls back to the undefined-status text when the error or its message is null, because
        // showErrorMessage rejects a null message.
        if (error != null && error.getMessage() != null) {
            message = error.getMessage();
        } else {
            message = this.view.getActivity().getString(R.string.obizz_status_undefined_error);
        }

        ObizzFlowNavigator.ObizzIntentLauncher.showErrorMessage(activity, message);
    }

    public final void refreshContractView() {
        this.view.showContract(this.contracts.get(this.currentIndex));
        ContractFlowContract.ContractFlowView view = this.view;
        // Content is visible only once the current index is flagged. For example, with no flags
        // set, index 0 reads false and gives GONE.
        int visibility = this.checkedFlags.get(currentIndex, false) ? View.VISIBLE : View.GONE;
        view.setContentVisibility(visibility);
        view = this.view;
        // Navigation follows the previous index's flag. At index 0 this looks up key -1, which
        // reads false unless that key was put, so navigation stays GONE.
        visibility = this.checkedFlags.get(this.currentIndex - 1, false) ? View.VISIBLE : View.GONE;
        view.setNavigationVisibility(visibility);
        this.view.hideProgress();
        // XOR with true negates the flag, so the action is enabled only while the current contract
        // is not yet flagged.
        this.view.setActionEnabled(this.checkedFlags.get(this.currentIndex, false) ^ true);
    }

    @Override
    public final void onReceiveContract(ContractResponse contract) {
        this.loadContracts(contract);
    }

    // Without any contract text the sign request is sent right away.
    public final void loadContracts(ContractResponse response) {
        // The response and its text list must be non-null. Only an empty text list skips the
        // display and signs right away.
        if (response.getTextList().length == 0) {
            this.sendContractSign();
        } else {
            // The list is cleared first, so it always holds just this one contract and index 0
            // stays valid.
            this.contracts.clear();
            this.contracts.add(response);
            this.refreshContractView();
            // Concatenating with an empty string turns the version into text for the message.
            this.view.showMessage("" + response.getVersion());
        }
    }

    public ContractFlowPresenter(ContractFlowContract.ContractFlowView view,
                                 String identityNumber, String flowId, String phoneNumber) {
        super(view);
        // Each getDataFactory call comes before one Instantiator lookup, and each lookup yields
        // one collaborator.
        getDataFactory();
        cityApi = (OnboardingFlowController)Instantiator.createInstance(OnboardingFlowController.class);
        getDataFactory();
        contractApi = (CorporateLoanRepository)Instantiator.createInstance(
                CorporateLoanRepository.class);
        getDataFactory();
        contractFlowApi = (OnboardingApi)Instantiator.createInstance(OnboardingApi.class);
        this.view = view;
        this.currentIndex = 0;
        this.contracts = (List)(new ArrayList());
        // The flags start empty with room for three keys, and any missing key reads as false.
        this.checkedFlags = new SparseBooleanArray(3);
        this.identityNumber = identityNumber;
        this.flowId = flowId;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Holds an onboarding flow controller despite the field's name.
     */
    public final transient OnboardingFlowController cityApi;
    public final transient OnboardingApi contractFlowApi;
    private final transient CorporateLoanRepository contractApi;
    public final ContractFlowContract.ContractFlowView view;

    /**
     * Index of the contract on screen. It must stay within contracts because refreshContractView
     * reads the list at this index.
     */
    public int currentIndex;
    public final List<ContractResponse> contracts;
    public final SparseBooleanArray checkedFlags;

    public final String identityNumber;
    public final String flowId;
    public final String phoneNumber;
}
