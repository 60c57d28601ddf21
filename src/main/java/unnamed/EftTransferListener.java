/*
 * Declares the methods through which the EFT callbacks return results. There is one success method
 * for each confirm and execute call on account, credit card and IBAN targets, one for the first
 * available date, and a verification hook. Because it extends RequestListener, the same object is
 * also passed to each ResponseCallback and receives onBeforeRequest.
 */
package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

import java.util.Date;

public interface EftTransferListener extends RequestListener {
    void onConfirmEftToAccountSuccess(ConfirmEftToAccountResponse confirmEftToAccountResponse);

    void onConfirmEftToCreditCardSuccess(ConfirmEftToCreditCardResponse confirmEftToCreditCardResponse);

    void onConfirmEftToIbanSuccess(ConfirmEftToIbanResponse confirmEftToIbanResponse);

    void onExecuteEftToAccountSuccess(ExecuteEftToAccountResponse executeEftToAccountResponse);

    void onExecuteEftToCreditCardSuccess(ExecuteEftToCreditCardResponse executeEftToCreditCardResponse);

    void onExecuteEftToIbanSuccess(ExecuteEftToIbanResponse executeEftToIbanResponse);

    void onFirstAvailableEftDate(Date date);

    /**
     * Only the three confirm callbacks call this, when the error code is "34335". The execute
     * callbacks define no onFail.
     */
    void onVerificationRequired();
}
