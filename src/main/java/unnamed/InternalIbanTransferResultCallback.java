package unnamed;

import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteInternalMoneyTransferToIbanResponse;

/**
 * Interface of callback class which invokes onInternalIbanTransferResult with a
 * {@link ExecuteInternalMoneyTransferToIbanResponse} model as parameter.
 * 
 */
public interface InternalIbanTransferResultCallback extends RequestListener {

    /**
     * Called with an {@link ExecuteInternalMoneyTransferToIbanResponse}.
     * 
     * @param result
     *            ExecuteInternalMoneyTransferToIbanResponse.
     */
    void onInternalIbanTransferResult(ExecuteInternalMoneyTransferToIbanResponse result);
}
