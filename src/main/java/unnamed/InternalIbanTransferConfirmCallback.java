package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmInternalMoneyTransferToIbanRequest;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmInternalMoneyTransferToIbanResponse;

/**
 * * Callbacks for confirm internal iban transfer operations that a request may
 * need
 * 
 * {@model ConfirmInternalMoneyTransferToIbanRequest}
 */
public interface InternalIbanTransferConfirmCallback extends RequestListener {

    /**
     * 
     * @param response
     *            ConfirmInternalMoneyTransferToIbanResponse
     * @param request
     */
    void onInternalIbanTransferConfirmed(ConfirmInternalMoneyTransferToIbanResponse response, ConfirmInternalMoneyTransferToIbanRequest request);
}
