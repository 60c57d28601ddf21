package unnamed;

import com.dorvevel.networking.model.request.internal_money_transfer.ConfirmIntTrxToDebitCardRequest;
import com.dorvevel.networking.model.response.internal_money_transfer.ConfirmIntTrxToDebitCardResponse;

/**
 * * Callbacks for confirm int trx to debit card operations that a request may
 * need
 * 
 * {@model ConfirmIntTrxToDebitCardRequest}
 */
public interface IntTrxDebitCardConfirmCallback extends RequestListener {

    /**
     * 
     * @param response
     *            ConfirmIntTrxToDebitCardResponse
     * @param request
     */
    void onIntTrxDebitCardConfirmed(ConfirmIntTrxToDebitCardResponse response, ConfirmIntTrxToDebitCardRequest request);
}
