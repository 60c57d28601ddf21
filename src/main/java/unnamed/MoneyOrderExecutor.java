/*
 * Receives a transaction id through a boxed-long-result callback and posts an execute request for
 * a money order to another account. The constructor keeps the order's options. onBoxedLongResult
 * puts the transfer source, payment type, id, mail address, approval resources and session header
 * on the request and sends it as JSON to a fixed endpoint. Answers reach a new MoneyOrderCallback
 * through its success and error listeners, and that callback updates the presenter's view.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteMoneyOrderToAccountRequest;

import java.util.Date;

public final class MoneyOrderExecutor implements BoxedLongResultCallback {

    /**
     * Supplies the transfer service for the listeners and the view used on each outcome.
     */
    final RegularTransferPresenter presenter;

    final boolean notificationEmailWanted;
    final MailAddress mailAddress;
    final PaymentType paymentType;
    final TransferSourceTypesEnum transferSourceTypes;
    final Date date;
    final boolean isRecordedTransfer;
    final String approvalResources;

    /**
     * Constructor to store required values
     */
    public MoneyOrderExecutor(RegularTransferPresenter presenter,final boolean notificationEmailWanted,
            final MailAddress mailAddress,final PaymentType paymentType,
            final TransferSourceTypesEnum transferSourceTypes, final Date date, boolean isRecordedTransfer,
            final String approvalResources){

        this.presenter = presenter;

        this.notificationEmailWanted = notificationEmailWanted;
        this.mailAddress = mailAddress;
        this.paymentType = paymentType;
        this.transferSourceTypes = transferSourceTypes;
        this.date = date;
        this.isRecordedTransfer = isRecordedTransfer;
        this.approvalResources = approvalResources;
    }

    @Override
    public void onBoxedLongResult(Long boxedLongResult) {

        MailAddress mailAddress = this.mailAddress;
        PaymentType paymentType = this.paymentType;
        TransferSourceTypesEnum transferSourceTypes = this.transferSourceTypes;
        Long transactionId = boxedLongResult;
        String approvalResources = this.approvalResources;

        final RegularTransferApi service = presenter.transferService;

        final MoneyOrderCallback callback = new MoneyOrderCallback(presenter);

        ExecuteMoneyOrderToAccountRequest request = new ExecuteMoneyOrderToAccountRequest();
        // The session header is taken from the application singleton when the id arrives.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        request.setTransferSourceTypes(transferSourceTypes);
        request.setPaymentType(paymentType);
        // The received value becomes the transaction id, set unchanged even when null.
        request.setTransactionId(transactionId);
        request.setMailAddress(mailAddress);
        request.setApprovalResources(approvalResources);

        // If building or sending throws, the catch closes the waiting dialog opened at the start
        // of the try.
        try {

            // notify perform operation
            callback.onBeforeRequest();

            // create url and send request
            ApiService apiClient = INGApplication.getInstance().apiClient;
            MoneyOrderSuccessListener successListener = new MoneyOrderSuccessListener(service, callback);
            MoneyOrderErrorListener errorListener = new MoneyOrderErrorListener(service, callback);
            // The body is the request converted to JSON, its header map gives the HTTP headers,
            // and its response type tells the client what to parse.
            apiClient.client.postJson(apiClient.baseUrl + "/moneytransfer/internal/account/other/execute/order",
                    apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()),
                    successListener, errorListener, request.getResponseType());

        } catch (Exception exception) {

            // notify finished operation
            callback.onAfterRequest();
        }
    }

    /**
     * Shows the view's waiting dialog, as MoneyOrderCallback does.
     */
    @Override
    public void onBeforeRequest() {
        presenter.view.showWaitingDialog();
    }

    @Override
    public void onAfterRequest() {
        presenter.view.dismissWaitingDialog();
    }

    // error callback
    @Override
    public void onResponseError(Object errorResponse) {

        // Casts to VolleyError, so any other error type throws ClassCastException.
        presenter.handleError((VolleyError) errorResponse);
    }

}
