/*
 * Runs EFT transfers to an account, an IBAN or a credit card, and also looks up the first
 * available EFT date, saves recorded transfers and calls the campaign endpoints. Each public
 * method passes its request to one of six service objects built in the constructor. With it goes
 * an anonymous callback that shows the waiting dialog before the request and dismisses it after.
 * That callback sends errors to handleError or parseError, and gives the response to the view once
 * the view is narrowed to the interface for that result. Confirm calls store the authentication
 * flag, phone list and communication transaction id from their response through
 * setAuthenticationValues. The matching execute calls check getIsAuthenticationRequired first and,
 * when it is set, pass themselves to authenticateTransaction instead of sending.
 */
package com.dorvevel.ingmobil.presenter.transfers.eft;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.activity.hybrid.AuthenticationInvokerObject;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.eft.ConfirmEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToAccountRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToCreditCardRequest;
import com.dorvevel.networking.model.request.eft.ExecuteEftToIbanRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToAccountRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToCreditCardRecordRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertEFTToIBANRecordRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftCampaignResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToCreditCardResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;
import com.dorvevel.networking.model.response.eft.GetEftCampaignControlResponse;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToAccountRecordResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToCreditCardRecordResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertEFTToIBANRecordResponse;

import java.util.Date;

import unnamed.EftCampaignExecuteCallback;
import unnamed.EftCampaignControlCallback;
import unnamed.EftToAccountConfirmCallback;
import unnamed.EftToAccountExecuteCallback;
import unnamed.EftToCreditCardConfirmCallback;
import unnamed.EftToCreditCardExecuteCallback;
import unnamed.EftToIbanConfirmCallback;
import unnamed.EftToIbanExecuteCallback;
import unnamed.FirstEftDateCallback;
import unnamed.EftToAccountRecordCallback;
import unnamed.EftToCreditCardRecordCallback;
import unnamed.EftToIbanRecordCallback;
import unnamed.BaseView;
import unnamed.EftCampaignView;
import unnamed.DateSelectionCallback;
import unnamed.TransactionResultCallback;
import unnamed.ViewCallback;
import unnamed.EftCreditCardConfirmCallback;
import unnamed.EftCreditCardExecuteCallback;
import unnamed.EftIbanConfirmView;
import unnamed.EftIbanExecuteView;
import unnamed.EftAccountConfirmView;
import unnamed.TransactionCallback;
import unnamed.BasePresenter;
import unnamed.EftCampaignManager;
import unnamed.RecordedTransactionRecorder;
import unnamed.EftToAccountService;
import unnamed.EftToCreditCardService;
import unnamed.EftToIbanService;
import unnamed.EftDateService;
import unnamed.ErrorLogger;

public class EftPresenter extends BasePresenter {

    /**
     * Stored as the broad TransactionCallback type; each method narrows it with instanceof or a
     * cast to the interface that receives its particular result.
     */
    private TransactionCallback view;
    private EftToAccountService accountRepository;
    private EftToIbanService ibanRepository;
    private EftToCreditCardService creditCardRepository;
    private EftDateService dateRepository;
    private RecordedTransactionRecorder recordRepository;
    private EftCampaignManager campaignRepository;

    /**
     * The cast to TransactionCallback throws ClassCastException if the given BaseView does not
     * implement it, so every view handed to this presenter must. Each presenter creates its own
     * service instances here.
     */
    public EftPresenter(BaseView view){
        super(view);
        this.view =  (TransactionCallback) view;
        accountRepository = new EftToAccountService();
        ibanRepository = new EftToIbanService();
        creditCardRepository = new EftToCreditCardService();
        dateRepository = new EftDateService();
        recordRepository = new RecordedTransactionRecorder();
        campaignRepository = new EftCampaignManager();
    }

    /**
     * Returns silently when no view is set or the view cannot show results, so nothing is sent and
     * no dialog appears in those cases.
     */
    public void confirmEftToAccount(final ConfirmEftToAccountRequest request, boolean isRecorded){
        if(view == null)
            return;

        if(!(view instanceof TransactionResultCallback))
            return;

        final TransactionResultCallback resultView = (TransactionResultCallback) view;
        EftToAccountService service = accountRepository;

        EftToAccountConfirmCallback callback = new EftToAccountConfirmCallback() {
            @Override
            public void onEftToAccountConfirmed(ConfirmEftToAccountResponse response) {
                // The authentication state must be stored before the view reacts, because the view
                // may go on to call executeEftToAccount, which reads it through
                // getIsAuthenticationRequired.
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());
                // The guard above only requires TransactionResultCallback, so a view that is not
                // an EftAccountConfirmView still gets the dialog calls but never sees the
                // response.
                if (resultView instanceof EftAccountConfirmView) ((EftAccountConfirmView) resultView).onEftToAccountConfirmed(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // onResponseError receives Object; the cast throws ClassCastException if the
                // service ever passes anything other than a VolleyError. The same holds in every
                // callback below.
                handleError((VolleyError) error);
            }
        };
        service.confirmEftToAccount(request, callback, isRecorded);
    }

    public void executeEftToAccount(final ExecuteEftToAccountRequest request, boolean isRecorded){
        // This check comes before the view checks, so an execute that needs authentication is
        // diverted even when the view is null or of the wrong type.
        if(getIsAuthenticationRequired()){
            // The string and the two parameter classes describe this very method, so renaming it
            // or changing its parameters requires the same change here; the captured arguments are
            // stored through setObjectArgs.
            AuthenticationInvokerObject invokerObject = new AuthenticationInvokerObject(view, EftPresenter.class, "executeEftToAccount", ExecuteEftToAccountRequest.class, boolean.class);
            invokerObject.setObjectArgs(request, isRecorded);
            authenticateTransaction(request.getTransactionId(), invokerObject);
            return;
        }
        // Reached only when no authentication is pending, either because the preceding confirm did
        // not ask for it or because the base presenter has cleared it.
        if(view == null)
            return;

        if(!(view instanceof ViewCallback))
            return;

        final ViewCallback resultView = (ViewCallback) view;
        EftToAccountService service = accountRepository;

        EftToAccountExecuteCallback callback = new EftToAccountExecuteCallback() {
            @Override
            public void onEftToAccountExecuted(ExecuteEftToAccountResponse response) {
                // Copies the transaction id from the request onto the response before the view
                // sees it, so the view has the id without reading the request.
                response.setTransactionId(request.getTransactionId());
                // As in confirmEftToAccount, only an EftAccountConfirmView receives the executed
                // response; other ViewCallback views see just the dialog calls.
                if (resultView instanceof EftAccountConfirmView) ((EftAccountConfirmView) resultView).onEftToAccountExecuted(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        service.executeEftToAccount(request, callback, isRecorded);

    }

    /**
     * Unlike the transfer methods, this one sends even when the view is null or of another type;
     * the view is only checked when the response arrives.
     */
    public void getGetFirstAvailableEftDateRequest(Date date){
        dateRepository.getFirstAvailableEftDate(date, new FirstEftDateCallback(){
            @Override
            public void onFirstAvailableEftDate(GetFirstAvailableEftDateResponse response) {
                // Reads the field at response time, so a view swapped in by setEftView while the
                // request is in flight receives the date.
                if(view == null)
                    return;

                if(!(view instanceof DateSelectionCallback))
                    return;

                DateSelectionCallback callback = (DateSelectionCallback) view;

                callback.onDateSelected(response.getFirstAvailableEftDate());
            }

            @Override
            public void onBeforeRequest() {
                // No null check here, so view must be set when the request starts or this throws
                // NullPointerException.
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        });
    }

    /**
     * Follows the same confirm pattern as the account transfer, but requires the more specific
     * EftIbanConfirmView up front, so every view that passes the guard receives the response.
     */
    public void confirmEftToIban(final ConfirmEftToIbanRequest request, boolean isRecorded){
        if(view == null)
            return;

        if(!(view instanceof EftIbanConfirmView))
            return;

        final EftIbanConfirmView resultView = (EftIbanConfirmView) view;
        EftToIbanService service = ibanRepository;

        EftToIbanConfirmCallback callback = new EftToIbanConfirmCallback() {
            @Override
            public void onEftToIbanConfirmed(ConfirmEftToIbanResponse response) {
                // Stores the authentication state that executeEftToIban checks next.
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());
                resultView.onEftToIbanConfirmed(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        service.confirmEftToIban(request, callback, isRecorded);
    }

    public void executeEftToIban(final ExecuteEftToIbanRequest request, boolean isRecorded){
        // Same authentication diversion as executeEftToAccount, with the invoker naming this
        // method and its signature.
        if(getIsAuthenticationRequired()){
            AuthenticationInvokerObject invokerObject = new AuthenticationInvokerObject(view, EftPresenter.class, "executeEftToIban", ExecuteEftToIbanRequest.class, boolean.class);
            invokerObject.setObjectArgs(request, isRecorded);
            authenticateTransaction(request.getTransactionId(), invokerObject);
            return;
        }

        if(view == null)
            return;

        if(!(view instanceof EftIbanExecuteView))
            return;

        final EftIbanExecuteView resultView = (EftIbanExecuteView) view;
        EftToIbanService service = ibanRepository;

        EftToIbanExecuteCallback callback = new EftToIbanExecuteCallback() {
            @Override
            public void onEftToIbanExecuted(CompositionResponse<ExecuteEftToIbanResponse> response) {
                // The response here is wrapped in a CompositionResponse, so the transaction id is
                // set on the inner response returned by getResponse.
                response.getResponse().setTransactionId(request.getTransactionId());
                resultView.onEftToIbanExecuted(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        service.executeEftToIban(request, callback, isRecorded);
    }

    /**
     * The guard type EftCreditCardConfirmCallback is the view interface, not the service callback
     * EftToCreditCardConfirmCallback built below; the two names differ only by "To".
     */
    public void confirmEftToCreditCard(final ConfirmEftToCreditCardRequest request, boolean isRecorded){
        if(view == null)
            return;

        if(!(view instanceof EftCreditCardConfirmCallback))
            return;

        final EftCreditCardConfirmCallback resultView = (EftCreditCardConfirmCallback) view;
        EftToCreditCardService service = creditCardRepository;

        EftToCreditCardConfirmCallback callback = new EftToCreditCardConfirmCallback() {

            @Override
            public void onEftToCreditCardConfirmed(ConfirmEftToCreditCardResponse response) {
                // Stores the authentication state that executeEftToCreditCard checks next.
                setAuthenticationValues(response.isAuthenticationRequired(), response.getPhoneNumberList(), response.getCommTransactionId());
                resultView.onEftCreditCardConfirmed(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };

        // The card number is sent encrypted and restored on the request afterwards
        try{
            // Encrypts in place on the caller's request object; a request with no target card or
            // no card number is sent unchanged.
            if(request.getToCreditCard()!=null && request.getToCreditCard().getCardNumber()!=null) {
                String cardNumber = request.getToCreditCard().getCardNumber();
                request.getToCreditCard().setCardNumber(INGApplication.getInstance().crypt.encrypt(cardNumber));
            }
        }catch (Exception e) {
            String msg = e.getMessage();
            ErrorLogger.logError();
            return;
        }
        // Runs the send inside its own try, so the decryption in the finally block below runs
        // whether the send returns normally or throws.
        try{
            service.confirmEftToCreditCard(request, callback, isRecorded);
        }catch (Exception e){
            String msg = e.getMessage();
            ErrorLogger.logError();
            // Wraps any thrown exception in a VolleyError so it follows the same error path as
            // failures reported through the callback.
            handleError(new VolleyError(e));
        }finally{
            try{
                // Restores the number on the same request object that was encrypted above, so the
                // caller's request ends with the value it passed in.
                if(request.getToCreditCard()!=null && request.getToCreditCard().getCardNumber()!=null) {
                    String cardNumber = request.getToCreditCard().getCardNumber();
                    request.getToCreditCard().setCardNumber(INGApplication.getInstance().crypt.decrypt(cardNumber));
                }
            }catch (Exception e) {
                String msg = e.getMessage();
                ErrorLogger.logError();
            }
        }
    }

    public void executeEftToCreditCard(final ExecuteEftToCreditCardRequest request, boolean isRecorded){
        // Same authentication diversion as the other execute methods, naming
        // executeEftToCreditCard with its request class and boolean.
        if(getIsAuthenticationRequired()){
            AuthenticationInvokerObject invokerObject = new AuthenticationInvokerObject(view, EftPresenter.class, "executeEftToCreditCard", ExecuteEftToCreditCardRequest.class, boolean.class);
            invokerObject.setObjectArgs(request, isRecorded);
            authenticateTransaction(request.getTransactionId(), invokerObject);
            return;
        }

        if(view == null)
            return;

        // Needs the EftCreditCardExecuteCallback view interface; any other view type makes the
        // call return without sending.
        if(!(view instanceof EftCreditCardExecuteCallback))
            return;

        final EftCreditCardExecuteCallback resultView = (EftCreditCardExecuteCallback) view;
        EftToCreditCardService service = creditCardRepository;

        EftToCreditCardExecuteCallback callback = new EftToCreditCardExecuteCallback() {
            @Override
            public void onEftToCreditCardExecuted(CompositionResponse<ExecuteEftToCreditCardResponse> response) {
                // Sets the transaction id on the inner response, as in executeEftToIban.
                response.getResponse().setTransactionId(request.getTransactionId());
                resultView.onEftCreditCardExecuted(response);
            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        };
        // An exception thrown while sending is caught here, logged and passed to handleError; it
        // does not reach the caller. Callback errors still go through handleError.
        try{
            service.executeEftToCreditCard(request, callback, isRecorded);
        }catch (Exception e){
            String msg = e.getMessage();
            ErrorLogger.logError();
            handleError(new VolleyError(e));
        }
    }

    /**
     * Sends without any view check; the dialog callbacks read the view field directly, so it must
     * be non-null when they run.
     */
    public void saveEftToAccountRecord(InsertEFTToAccountRecordRequest request){
        recordRepository.insertEftToAccountRecord(request, new EftToAccountRecordCallback() {
            @Override
            public void onEftToAccountRecorded(InsertEFTToAccountRecordResponse response) {
                response.getTransactionId();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                // Record failures go through parseError rather than handleError, unlike the
                // transfer and campaign calls.
                parseError((VolleyError) error);
            }
        });
    }

    /**
     * Same flow as saveEftToAccountRecord, using the credit card record request and
     * insertCreditCardRecord.
     */
    public void saveEftToCreditCardRecord(InsertEFTToCreditCardRecordRequest request){
        recordRepository.insertCreditCardRecord(request, new EftToCreditCardRecordCallback() {
            @Override
            public void onEftToCreditCardRecorded(InsertEFTToCreditCardRecordResponse response) {
                response.getTransactionId();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                parseError((VolleyError) error);
            }
        });
    }

    /**
     * Same flow as the other record saves, using the IBAN record request and insertIbanRecord.
     */
    public void saveEftToIBANRecord(InsertEFTToIBANRecordRequest request){
        recordRepository.insertIbanRecord(request, new EftToIbanRecordCallback() {
            @Override
            public void onEftToIbanRecorded(InsertEFTToIBANRecordResponse response) {
                response.getTransactionId();
            }

            @Override
            public void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                parseError((VolleyError) error);
            }
        });
    }

    public void getEftCampaignControl(long transactionId){
        // Casts without an instanceof check, so a view that is not an EftCampaignView makes this
        // throw ClassCastException before any request is sent.
        final EftCampaignView resultView = (EftCampaignView) view;
        campaignRepository.getCampaignControl(transactionId, new EftCampaignControlCallback() {
            @Override
            public void onEftCampaignControl(GetEftCampaignControlResponse response) {

            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        });
    }

    /**
     * Same unchecked cast and dialog handling as getEftCampaignControl, calling executeCampaign
     * with the transaction id instead.
     */
    public void executeEftCampaign(long transactionId){
        final EftCampaignView resultView = (EftCampaignView) view;
        campaignRepository.executeCampaign(transactionId, new EftCampaignExecuteCallback() {
            @Override
            public void onEftCampaignExecuted(ExecuteEftCampaignResponse response) {

            }

            @Override
            public void onBeforeRequest() {
                resultView.showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                resultView.dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                handleError((VolleyError) error);
            }
        });
    }

    /**
     * Replaces the view for later calls. Callbacks already created by the confirm, execute and
     * campaign methods keep the view they captured, whereas the date and record callbacks read
     * this field when they run and so follow the new view.
     */
    public void setEftView(TransactionCallback view){
        this.view = view;
    }
}
