/*
 * Sends orange account requests through NetworkManager's shared AccountService. Each method builds
 * its request, calls onBeforeRequest on its listener, then enqueues a ResponseCallback that turns
 * success into a listener call. That call is a confirm response for the personal orange account,
 * or a bare success or failure signal for the corporate one.
 */
package unnamed;

import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.orange_account.ConfirmOpenOrangeAccountRequest;
import com.dorvevel.networking.model.request.orange_account.ExecuteOpenCorpEOrangeAccountRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;

public class OrangeAccountService {
    /**
     * conversionOption becomes the request's conversion option. A success goes to onOrangeConfirmed, and the same
     * listener is also given to ResponseCallback.
     */
    public final void confirmOpenOrangeAccount(boolean conversionOption, final OpenAccountListener openAccountListener) {
        ConfirmOpenOrangeAccountRequest confirmOpenOrangeAccountRequest = new ConfirmOpenOrangeAccountRequest();
        confirmOpenOrangeAccountRequest.setConversionOption(conversionOption);

        openAccountListener.onBeforeRequest();
        // The service is fetched on each call rather than stored, so it is read from
        // NetworkManager after onBeforeRequest has fired.
        NetworkManager.getInstance().accountService.openOrangeAccountConfirm(confirmOpenOrangeAccountRequest)
                .enqueue(new ResponseCallback(openAccountListener) {
                    @Override
                    public final void onSuccess(Object response) {
                        CompositionResponse compositionResponse = (CompositionResponse) response;
                        openAccountListener.onOrangeConfirmed((ConfirmOpenOrangeAccountResponse) compositionResponse.getResponse());
                    }
                });
    }

    /**
     * currency is the only caller-supplied field of the corporate request.
     */
    public final void executeOpenCorpEOrangeAccount(final CurrencyResultListener currencyResultListener, Currency currency) {
        ExecuteOpenCorpEOrangeAccountRequest executeOpenCorpEOrangeAccountRequest = new ExecuteOpenCorpEOrangeAccountRequest();
        executeOpenCorpEOrangeAccountRequest.setCurrency(currency);
        // Permitted communication is always sent as false for this request.
        executeOpenCorpEOrangeAccountRequest.setPermittedCommunication(false);

        currencyResultListener.onBeforeRequest();
        NetworkManager.getInstance().accountService.openCorpEOrangeAccountExecute(executeOpenCorpEOrangeAccountRequest)
                .enqueue(new ResponseCallback(currencyResultListener) {
                    @Override
                    public final void onSuccess(Object response) {
                        ((CompositionResponse) response).getResponse();
                        // The payload is read but dropped, so the listener only learns that
                        // opening succeeded.
                        currencyResultListener.onOpenSucceeded();
                    }

                    @Override
                    public final void onFail(INGError error) {
                        // ResponseCallback's failure handling runs first, then onOpenFailed is
                        // signalled.
                        super.onFail(error);
                        currencyResultListener.onOpenFailed();
                    }
                });
    }
}
