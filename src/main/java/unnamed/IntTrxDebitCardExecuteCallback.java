package unnamed;

import com.dorvevel.networking.model.response.internal_money_transfer.ExecuteIntTrxToDebitCardResponse;

/**
 * Callbacks for execute int trx to debit card operations that a request may need
 * 
 * {@model ExecuteIntTrxToDebitCardResponse}
 */
public interface IntTrxDebitCardExecuteCallback extends RequestListener {

    /**
     * onIntTrxDebitCardExecuted
     * 
     * @param response
     *            ExecuteIntTrxToDebitCardResponse
     */
    void onIntTrxDebitCardExecuted(ExecuteIntTrxToDebitCardResponse response);
}
