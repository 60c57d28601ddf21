/*
 * Receives a transaction id through a boxed-long-value callback and posts an execute request for
 * an internal transfer to an IBAN. The constructor stores the order's options, and
 * onBoxedLongValue builds the request from them, the id and the session header, then sends it as
 * JSON to a single fixed endpoint. Success and error answers reach a new InternalIbanCallback
 * through its listeners, and that callback updates the presenter's view. A failure while building
 * or sending closes the waiting dialog and passes the exception to the presenter's error handling.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.MailAddress;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.internal_money_transfer.ExecuteInternalMoneyTransferToIbanRequest;

import java.util.Date;

    public final class InternalIbanExecutor implements BoxedLongValueCallback {

        /**
         * Provides the transfer service for the listeners and the view and error handling used on
         * every outcome.
         */
        final RegularTransferPresenter presenter;

        final boolean notificationEmailWanted;
        final MailAddress mailAddress;
        final PaymentType paymentType;
        final TransferSourceTypesEnum transferSourceTypes;
        final Date date;
        /**
         * Sets only the recorded flag on the request; the endpoint stays the same whether it is
         * true or false.
         */
        final boolean isRecordedTransfer;
        final String approvalResources;

        /**
         * Constructor to store required values
         */
        public InternalIbanExecutor(RegularTransferPresenter presenter,final boolean notificationEmailWanted,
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
        public void onBoxedLongValue(Long longValue) {

            boolean notificationEmailWanted = this.notificationEmailWanted;
            MailAddress mailAddress = this.mailAddress;
            PaymentType paymentType = this.paymentType;
            TransferSourceTypesEnum transferSourceTypes = this.transferSourceTypes;
            // The received value becomes the request's transaction id.
            Long transactionId = longValue;
            boolean isRecordedTransfer = this.isRecordedTransfer;
            String approvalResources = this.approvalResources;

            final RegularTransferApi service = presenter.transferService;
            final InternalIbanCallback callback = new InternalIbanCallback(presenter);

            ExecuteInternalMoneyTransferToIbanRequest request = new ExecuteInternalMoneyTransferToIbanRequest();
            // The session header is read from the application singleton at send time.
            request.setHeader(INGApplication.getInstance().appSession.requestHeader);

            request.setIsNotificationEmailWanted(notificationEmailWanted);
            request.setMailAddress(mailAddress);
            request.setTransactionId(transactionId);
            request.setPaymentType(paymentType);
            request.setTransferSourceTypes(transferSourceTypes);
            request.setIsRecordedTransfer(isRecordedTransfer);
            request.setApprovalResources(approvalResources);

            // The dialog opens before sending. If anything inside throws, the catch dismisses
            // it and passes the error to handleError.
            try {

                // notify perform operation
                callback.onBeforeRequest();

                // create url and send request
                ApiService apiClient = INGApplication.getInstance().apiClient;
                InternalIbanSuccessListener successListener = new InternalIbanSuccessListener(service, callback);
                InternalIbanErrorListener errorListener = new InternalIbanErrorListener(service, callback);
                // The path is fixed here; the body is the request as JSON, its header map supplies
                // the HTTP headers, and its response type tells the client how to parse the
                // answer.
                apiClient.client.postJson(apiClient.baseUrl + "/moneytransfer/internal/iban/execute/order",
                        apiClient.toJsonObject(request), apiClient.headerToMap(request.getHeader()),
                        successListener, errorListener, request.getResponseType());

            } catch (Exception exception) {

                // notify finished operation
                callback.onAfterRequest();
                // Wrapping the exception in a VolleyError lets it use the same handleError
                // overload as network errors.
                presenter.handleError(new VolleyError(exception));
            }
        }

        /**
         * Shows the presenter view's waiting dialog, like InternalIbanCallback.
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

            // Casts to VolleyError; an error of any other type throws ClassCastException.
            presenter.handleError((VolleyError) errorResponse);
        }

    }
