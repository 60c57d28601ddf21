package unnamed;

import com.dorvevel.networking.model.common.ConfirmNewInvestmentAccountResponse;

/**
 * The interface Investment account confirm view.
 */
public interface InvestmentAccountConfirmView extends RequestListener {
    /**
     * On confirmed.
     */
    void onConfirmed();

    /**
     * On confirmed with response.
     *
     * @param confirmNewInvestmentAccountResponse the confirm new investment account response
     */
    void onConfirmedWithResponse(ConfirmNewInvestmentAccountResponse confirmNewInvestmentAccountResponse);

    /**
     * On contract saved.
     */
    void onContractSaved();
}
