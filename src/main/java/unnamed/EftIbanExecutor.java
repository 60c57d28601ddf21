/*
 * Receives a transaction id through a boxed-long callback and turns it into an EFT-to-IBAN execute
 * request, posted as JSON to one of two endpoints. The constructor captures the order's options,
 * and onBoxedLong copies them into the request together with the id and the session request
 * header. Answers reach a fresh EftIbanCallback through the success and error listeners, and that
 * callback updates the presenter's view. The executor's own before, after and error methods also
 * show or dismiss the waiting dialog and pass errors to the same handler.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;

public final class EftIbanExecutor implements BoxedLongCallback {

    /**
     * Supplies the transfer service for the listeners, and the view and error handling the
     * callbacks use.
     */
    final RegularTransferPresenter presenter;

    final boolean notificationEmailWanted;
    final MailAddress mailAddress;
    final PaymentType paymentType;
    final TransferSourceTypesEnum transferSourceTypes;
    /**
     * Selects the endpoint: true posts to the recorded-order path, false to the plain order path.
     */
    final boolean isRecordedTransfer;
    final String approvalResources;

    /**
     * Constructor to store required values
     */
    public EftIbanExecutor(RegularTransferPresenter presenter,final boolean notificationEmailWanted,
            final MailAddress mailAddress,final PaymentType paymentType,
            final TransferSourceTypesEnum transferSourceTypes, boolean isRecordedTransfer,
            final String approvalResources){

        this.presenter = presenter;

        this.notificationEmailWanted = notificationEmailWanted;
        this.mailAddress = mailAddress;
        this.paymentType = paymentType;
        this.transferSourceTypes = transferSourceTypes;
        this.isRecordedTransfer = isRecordedTransfer;
        this.approvalResources = approvalResources;
    }

    @Override
    public void onBoxedLong(Long transactionId) {

        boolean notificationEmailWanted = this.notificationEmailWanted;
        MailAddress mailAddress = this.mailAddress;
        PaymentType paymentType = this.paymentType;
        TransferSourceTypesEnum transferSourceTypes = this.transferSourceTypes;
        boolean isRecordedTransfer = this.isRecordedTransfer;
        String approvalResources = this.approvalResources;

        final RegularTransferApi service = presenter.transferService;
        final EftIbanCallback callback = new EftIbanCallback(presenter);

        // The header is read from the application singleton when the id arrives, so the session
        // header in force at that moment is the one sent.
        ExecuteEftToIbanRequest request = new ExecuteEftToIbanRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);

        request.setIsNotificationEmailWanted(notificationEmailWanted);
        request.setMailAddress(mailAddress);
        // The id is the value this callback received, set unchanged even when null.
        request.setTransactionId(transactionId);
        request.setPaymentType(paymentType);
        request.setTransferSourceTypes(transferSourceTypes);
        request.setIsRecordedTransfer(isRecordedTransfer);
        request.setApprovalResources(approvalResources);

        // If anything in the try throws, the catch dismisses the waiting dialog opened at its
        // start so the dialog does not stay on screen.
        try {

            // notify perform operation
            callback.onBeforeRequest();

            // create url and send request
            ApiService apiClient = INGApplication.getInstance().apiClient;
            EftSuccessListener successListener = new EftSuccessListener(service, callback);
            EftErrorListener errorListener = new EftErrorListener(service, callback);
            // Example: with isRecordedTransfer true the URL is baseUrl followed by
            // "/moneytransfer/eft/iban/execute/order/recorded"; with false the "/recorded" suffix
            // is left off.
            String path = isRecordedTransfer ? "/moneytransfer/eft/iban/execute/order/recorded"
                    : "/moneytransfer/eft/iban/execute/order";
            // The body is the request as JSON, the HTTP headers come from its header map, and its
            // declared response type tells the client what to parse the answer into.
            apiClient.client.postJson(apiClient.baseUrl + path, apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), successListener, errorListener,
                    request.getResponseType());

        } catch (Exception exception) {

            // notify finished operation
            callback.onAfterRequest();
        }
    }

    /**
     * Shows the presenter view's waiting dialog, as EftIbanCallback does.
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

        // Only a VolleyError can be passed here; the cast throws ClassCastException for any other
        // type.
        presenter.handleError((VolleyError) errorResponse);
    }

}
