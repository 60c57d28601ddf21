package unnamed;

import com.dorvevel.networking.model.response.card.ConfirmHomeOwnerInsuranceResponse;
import com.dorvevel.networking.model.response.card.GetHomeOwnerInsuranceInstallmentInfoResponse;
import com.dorvevel.networking.model.response.user_operations.GetAddressInformationResponse;

/**
 * The insurance application's steps between its pages, InsuranceController and
 * ApplicationNavigator (missing class, written from InsuranceApplicationActivity): the home-owner
 * data loaded, the page's application confirmed (the chosen address's reference number and text),
 * the home-owner confirm asked and answered, the confirmed application executed, the flow done.
 */
public interface InsuranceActionListener {
    void onInstallmentInfoLoaded(GetHomeOwnerInsuranceInstallmentInfoResponse response);

    void onAddressInfoLoaded(GetAddressInformationResponse response);

    void onApplyConfirmed(long referenceNo, String confirmationCode);

    void confirmHomeOwnerInsurance();

    void onHomeOwnerConfirmed(ConfirmHomeOwnerInsuranceResponse response);

    void executeApplication(boolean autoRenew);

    void onFlowDone();
}
