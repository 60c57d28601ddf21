package unnamed;

import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

/**
 * Callbacks for execute internal iban transfer operations that a request may
 * need
 * 
 * {@model ExecuteInternalMoneyTransferToIbanResponse}
 */
public interface InternalIbanTransferExecuteCallback extends RequestListener {

    /**
     * onInternalIbanTransferExecuted
     * 
     * @param response
     *            ExecuteInternalMoneyTransferToIbanResponse
     */
    void onInternalIbanTransferExecuted(ExecuteInternalMoneyTransferToIbanResponse response);
}
