/*
 * Runs a two-step SSI payment order form: an input step that collects a source card or account, a
 * payment type and a tag number, then a confirmation step that shows a summary before execution.
 * Submitting the input step copies the choices into fields and asks for the customer's frame
 * contract status. If a contract is required, the contract screen opens, and an OK result records
 * it. Either way, submitPayment then asks the order service to confirm. Its callback stores the
 * order id, builds the summary and opens the confirmation step. Submitting that step posts the
 * execute request, and onApprovalId ends on a success page.
 */
package com.dorvevel.ingmobil.activity.payment.corporate.ssi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorStringLength;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ExecuteSSIDebtPaymentRequest;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.vrg.SSITaxPaymentTypeListItemModel;

import java.util.LinkedList;

import unnamed.AmountFormatter2;
import unnamed.ApiService;
import unnamed.ApprovalResourceHelper;
import unnamed.ActivityLaunchAction;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.CustomerFrameContractApi;
import unnamed.CustomerFrameContractCallback;
import unnamed.FormStep;
import unnamed.PaymentSuccessAction;
import unnamed.SetFrameContractCallback;
import unnamed.SsiPaymentOrderService;
import unnamed.ExecuteSsiPaymentOrderResponseHandler;
import unnamed.ExecuteSsiPaymentOrderErrorHandler;
import unnamed.SsiTaxDropSideProvider;
import unnamed.SsiTaxFieldStateHandler;
import unnamed.SuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;
import unnamed.TopUpOrderFormScopeHandler;

public class CreateSSIPaymentOrderPresenter extends NSteppedFormPresenter
        implements CustomerFrameContractCallback, SetFrameContractCallback,
        SsiPaymentOrderService.PaymentOrderConfirmCallback, SsiPaymentOrderService.ApprovalIdCallback {
    /**
     * Set in onCreate and used for every string lookup and for the success page launch, so
     * onCreate has to run before getTitle or any step is built.
     */
    private BaseActivity activity;
    /**
     * Reads and sets the customer's frame contract status. Its answers come back to this presenter
     * through onCustomerFrameContract and onFrameContractSet.
     */
    private CustomerFrameContractApi orderController;
    /**
     * Cleared and refilled on each input-step submit. A non-null card means a card was picked, and
     * account then comes only from the alternative account list.
     */
    private Card card;
    private Account account;
    /**
     * Taken from the payment type drop side. Its code is sent to the service, and its description
     * and field name label rows on the confirmation step.
     */
    private SSITaxPaymentTypeListItemModel taxPaymentType;
    private String tagNumber;
    /**
     * Temporary order id from onPaymentOrderConfirmed. It is the id sent when the confirmation
     * step is executed.
     */
    private int paymentId;
    /**
     * Components shown on the confirmation step. The same list is turned into the JSON summary
     * text of the execute request.
     */
    private LinkedList<FormComponentAdapter> orderDetails;

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        return InfoCodeEnum.SGK_Odemesi;
    }

    public CreateSSIPaymentOrderPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        // The host context must be a BaseActivity, otherwise this cast throws ClassCastException.
        this.activity = (BaseActivity) context;
        this.orderController = new CustomerFrameContractApi();
    }

    @Override
    public String getTitle() {
        return this.activity.getString(R.string.sgk_payment_order_title);
    }

    @Override
    public void onReady() {
        // The step tag here has to match the one that onStepSubmit recognises, or a submit would
        // fall through to the default case and do nothing.
        getFormView().openStep("ssiPaymentOrderInputForm", getInitialFragment());
    }

    @Override
    public FormStep getInitialFragment() {
        // Builds the input step, and the order of additions is the display order. The account
        // components share one TopUpOrderFormScopeHandler instance, while the tag number field
        // gets its own handler and the payment type field gets none.
        LinkedList<FormComponentAdapter> formComponents = new LinkedList();
        TopUpOrderFormScopeHandler scopeBag = new TopUpOrderFormScopeHandler();

        formComponents.add(new ComponentSpaceSeparator());

        ComponentSectionTitle componentSectionTitle = new ComponentSectionTitle("tagAccountTitle", this.activity.getString(R.string.sgk_order_account_title));
        componentSectionTitle.setScopeChangeHandler(scopeBag);
        formComponents.add(componentSectionTitle);

        // Main source selector. It lists both accounts and cards for this payment and preselects a
        // default account.
        ComponentProductSelection componentCardList = new ComponentProductSelection("tagAccount");
        componentCardList.setInputValidator(new ValidatorNotNull());
        componentCardList.setAccountListTransactionType(TransactionType.SSIPaymentOrder);
        componentCardList.setCardListTransactionType(CardListTransactionType.Payment);
        componentCardList.setScopeChangeHandler(scopeBag);
        componentCardList.setArrowVisible(true);
        componentCardList.shouldSelectDefaultAccount(true);
        formComponents.add(componentCardList);

        // The alternative account separator, title, list and description all start hidden.
        ComponentSpaceSeparator alternativeAccountSeparator =
                new ComponentSpaceSeparator("tagAlternativeAccountSeparator", 12.0f);
        alternativeAccountSeparator.setShouldDrawSeparator(true);
        alternativeAccountSeparator.setHidden(true);
        alternativeAccountSeparator.setScopeChangeHandler(scopeBag);
        formComponents.add(alternativeAccountSeparator);

        ComponentSectionTitle alternativeAccountTitle =
                new ComponentSectionTitle(
                        "tagAlternativeAccountTitle",
                        this.activity.getString(R.string.sgk_order_alternative_account_title));
        alternativeAccountTitle.setHidden(true);
        alternativeAccountTitle.setScopeChangeHandler(scopeBag);
        formComponents.add(alternativeAccountTitle);

        // Only an account transaction type is set, so this selector offers accounts and no cards.
        // Unlike the main selector, it preselects nothing.
        ComponentProductSelection componentAlternativeAccountList =
                new ComponentProductSelection("tagAlternativeAccount");
        componentAlternativeAccountList.setInputValidator(new ValidatorNotNull());
        componentAlternativeAccountList.setAccountListTransactionType(TransactionType.SSIPaymentOrder);
        componentAlternativeAccountList.setScopeChangeHandler(scopeBag);
        componentAlternativeAccountList.setArrowVisible(true);
        componentAlternativeAccountList.shouldSelectDefaultAccount(false);
        componentAlternativeAccountList.setHidden(true);
        formComponents.add(componentAlternativeAccountList);

        ComponentTextView tvAltAccountDesc =
                new ComponentTextView(
                        "tagAltAccountDescription",
                        this.activity.getString(R.string.sgk_order_alternative_account_info));
        tvAltAccountDesc.setLeftIconRes(R.drawable.ic_info_small);
        tvAltAccountDesc.setScopeChangeHandler(scopeBag);
        tvAltAccountDesc.setBackgroundColor(R.color.select_button_active_text);
        tvAltAccountDesc.setHidden(true);
        formComponents.add(tvAltAccountDesc);

        formComponents.add(new ComponentSpaceSeparator());

        // The first option is preselected through index 0, so the field has a value before the
        // user touches it.
        ComponentDropSide componentSsiTaxDropSide = new ComponentDropSide(
                "SSI_TAG_PAYMENT_TYPE",
                this.activity.getString(R.string.sgk_order_payment_type),
                this.activity.getString(R.string.sgk_order_payment_type),
                new SsiTaxDropSideProvider());
        componentSsiTaxDropSide.setInputValidator(new ValidatorNotNull());
        componentSsiTaxDropSide.setDefaultSelectItemAtSelectedIndex(true);
        componentSsiTaxDropSide.setSelectedOptionIndex(0);
        formComponents.add(componentSsiTaxDropSide);

        // Tag number field. Its scope handler is an SsiTaxFieldStateHandler rather than the shared
        // account handler.
        ComponentEditText tagEditText = new ComponentEditText("TAG_NUMBER", "", null);
        tagEditText.setInputValidator(new ValidatorStringLength(0, 0));
        tagEditText.setScopeChangeHandler(new SsiTaxFieldStateHandler());
        formComponents.add(tagEditText);

        // The input step has only a continue button, with no previous button, because it is the
        // first step.
        return FormFragment.newInstance("ssiPaymentOrderInputForm", formComponents, null, FormFragment.SectionButton.continueButton());
    }

    @Override
    public void onStepSubmit(String step, LinkedList<FormComponentAdapter> formComponents, Bundle savedInstanceState) {
        // Maps the step tag to an index. The hash picks a candidate and equals confirms it, so an
        // unknown or colliding tag stays -1 and reaches the default case.
        int stepIndex = -1;
        switch (step.hashCode()) {
            case 402567453:
                if (step.equals("ssiPaymentOrderInputForm")) {
                    stepIndex = 0;
                }
                break;
            case 1347040595:
                if (step.equals("ssiPaymentOrderConfirmForm")) {
                    stepIndex = 1;
                }
                break;
        }
        switch (stepIndex) {
            case 0:
                // Clearing both fields first stops a choice from an earlier submit, such as a
                // card, from surviving a new one.
                this.card = null;
                this.account = null;
                // Relies on tagAccount coming before tagAlternativeAccount, as built in
                // getInitialFragment, so that card is already known when the alternative case
                // checks it.
                for (FormComponentAdapter<?> formComponent : formComponents) {
                    String tag = formComponent.getTag();
                    ComponentProductSelection.ProductSelectionModel selectionModel;
                    int tagIndex = -1;
                    // Same hash-then-equals mapping as for steps. A tag matching none of the four
                    // falls to default and is skipped.
                    switch (tag.hashCode()) {
                        case -941981389:
                            if (tag.equals("tagAccount")) {
                                tagIndex = 0;
                            }
                            break;
                        case -934769746:
                            if (tag.equals("TAG_NUMBER")) {
                                tagIndex = 3;
                            }
                            break;
                        case -384108806:
                            if (tag.equals("tagAlternativeAccount")) {
                                tagIndex = 1;
                            }
                            break;
                        case 777088558:
                            if (tag.equals("SSI_TAG_PAYMENT_TYPE")) {
                                tagIndex = 2;
                            }
                            break;
                    }
                    switch (tagIndex) {
                        case 0:
                            // The selection may hold a card, an account or both. Each value is
                            // copied only when both its wrapper and the inner object are present.
                            selectionModel = (ComponentProductSelection.ProductSelectionModel) formComponent.getValue();
                            if (!(selectionModel.getCard() == null || selectionModel.getCard().getCard() == null)) {
                                this.card = selectionModel.getCard().getCard();
                            }
                            if (!(selectionModel.getAccount() == null || selectionModel.getAccount().getAccount() == null)) {
                                this.account = selectionModel.getAccount().getAccount();
                            }
                            break;
                        case 1:
                            // The alternative account is only taken when a card was selected
                            selectionModel = (ComponentProductSelection.ProductSelectionModel) formComponent.getValue();
                            // Example: a card in tagAccount plus account A in the alternative list
                            // leaves card set and account = A. Account B picked directly in
                            // tagAccount leaves card null and account = B, and the alternative
                            // choice is ignored.
                            if (!(this.card == null || selectionModel.getAccount() == null || selectionModel.getAccount().getAccount() == null)) {
                                this.account = selectionModel.getAccount().getAccount();
                            }
                            break;
                        case 2:
                            this.taxPaymentType = (SSITaxPaymentTypeListItemModel) formComponent.getValue();
                            break;
                        case 3:
                            this.tagNumber = (String) formComponent.getValue();
                            break;
                        default:
                            break;
                    }
                }
                // The status answer arrives in onCustomerFrameContract. The return skips the rest
                // of the method.
                this.orderController.getFrameContractStatus(this);
                return;
            case 1: {
                // Needs paymentId and orderDetails from onPaymentOrderConfirmed, so this step only
                // makes sense after the confirmation step was opened.
                SsiPaymentOrderService paymentOrderService = new SsiPaymentOrderService();
                int orderId = this.paymentId;
                // The confirmation components, including any checkbox, become the summary text
                // sent with the order id.
                String summaryText = ApprovalResourceHelper.formComponentsToJson(getContext(), this.orderDetails);
                ExecuteSSIDebtPaymentRequest request = new ExecuteSSIDebtPaymentRequest(orderId, summaryText);
                // Uses the request header of the current session, which headerToMap turns into
                // HTTP headers below.
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                try {
                    // onBeforeRequest runs before posting. If posting throws right away, the catch
                    // calls onAfterRequest to balance it.
                    onBeforeRequest();
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    // Both handlers get this presenter, which implements the service's approval id
                    // callback, along with a fresh service instance.
                    ExecuteSsiPaymentOrderResponseHandler successCallback = new ExecuteSsiPaymentOrderResponseHandler(paymentOrderService, this);
                    ExecuteSsiPaymentOrderErrorHandler errorCallback = new ExecuteSsiPaymentOrderErrorHandler(paymentOrderService, this);
                    // Posts the JSON request body to the base URL plus the execute path. Success
                    // and failure go to the two handlers.
                    apiService.client.postJson(apiService.baseUrl + "/payment/ssi/order/execute", apiService.toJsonObject(request),
                            apiService.headerToMap(request.getHeader()), successCallback, errorCallback, request.getResponseType());
                    return;
                } catch (Exception e) {
                    onAfterRequest();
                    break;
                }
            }
            default:
                break;
        }
    }

    @Override
    public void onStepCancel(String step) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled contract screen leaves the order unsent.
        if (requestCode == ComponentCheckbox.REQUEST_CODE_CONTRACT && resultCode == Activity.RESULT_OK) {
            // The answer of the set call arrives in onFrameContractSet, which goes on to
            // submitPayment.
            this.orderController.setFrameContractStatus(this);
        }
    }

    @Override
    public final void onPaymentOrderConfirmed(int tempOrderId, Identification customerTo, String approvalText) {
        String cardNumber;
        // Kept for the execute request that the confirmation step sends.
        this.paymentId = tempOrderId;
        // A new list on each confirmation stops rows from piling up when the user goes back and
        // confirms again.
        this.orderDetails = new LinkedList();
        // Worked example: branch code "0123", number "456", type "X" and order "1" give "0123 -
        // 456 X-1".
        String accountNumber = (((

                this.account.getBranch().getCode() + " - "


       + this.account.getNumber()) + " "
               + this.account.getType()) + "-"
                + this.account.getOrder());
        this.orderDetails.add(new ComponentSectionTitle("tagOrderDetaiTitle", this.activity.getString(R.string.sgk_order_details_title)));
        // Without a card number, only the account row is shown. With one, the card row comes first
        // and the account is labelled as the alternative account.
        if (this.card == null || this.card.getCardNumber() == null) {
            this.orderDetails.add(new ComponentSimple(this.activity.getString(R.string.payment_detail_account), accountNumber));
        } else {
           // The stored card number goes through the converter with the application's crypt.
           // Spaces are then stripped before formatCardNumber reformats it.
           cardNumber =  AmountFormatter2.convertViaConverter(this.card.getCardNumber(),
                   INGApplication.getInstance().crypt);
           cardNumber = AmountFormatter2.formatCardNumber(cardNumber.replaceAll(" ", ""));

            this.orderDetails.add(new ComponentSimple(this.activity.getString(R.string.payment_detail_card), cardNumber));
            this.orderDetails.add(new ComponentSimple(this.activity.getString(R.string.sgk_order_alternative_account), accountNumber));
        }
        this.orderDetails.add(new ComponentSimple(this.activity.getString(R.string.sgk_order_payment_type), this.taxPaymentType.getPaymentTypeDescription()));
        // The row label comes from the payment type's own field name, so it changes with the
        // chosen type.
        this.orderDetails.add(new ComponentSimple(this.taxPaymentType.getTaxPaymentTypeField().getName(), this.tagNumber));
        this.orderDetails.add(new ComponentSimple(this.activity.getString(R.string.sgk_order_customer), AmountFormatter2.formatName(customerTo.getFullName())));
        // The statement checkbox is added only for card payments. It starts unchecked and uses
        // ValidatorTrue, so it has to be ticked to pass validation.
        if (!(this.card == null || this.card.getCardNumber() == null)) {
            this.orderDetails.add(new ComponentSectionTitle("tagTransactionStatementTitle", this.activity.getString(R.string.sgk_order_statement_title)));
            ComponentCheckbox componentCheckbox = new ComponentCheckbox("tagTransactionStatementAccept", approvalText, false);
            componentCheckbox.setInputValidator(new ValidatorTrue());
            componentCheckbox.setPadding(40);
            this.orderDetails.add(componentCheckbox);
        }
        // The tag must match the confirmation case in onStepSubmit. The previous button lets the
        // user go back to the input step.
        FormStep resultFragment = FormFragment.newInstance("ssiPaymentOrderConfirmForm", this.orderDetails, FormFragment.SectionButton.previousButton(), FormFragment.SectionButton.confirmButton());
        getFormView().openStep("ssiPaymentOrderConfirmForm", resultFragment);
    }

    @Override
    public final void onApprovalId(long approvalId) {
        // Account data is refreshed before the success page is shown.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
        LinkedList<SuccessAction> successActions = new LinkedList();
        String title;
        String message;
        String approvalNumber;
        int imageId;
        // Example: approvalId 57 shows the approval title and message, the number "57", the
        // approval animation and an approval users action. An id of 0 or below shows the plain
        // success title with no message, number or extra action.
        if (approvalId > 0) {
            title = this.activity.getString(R.string.success_approval_title);
            message = this.activity.getString(R.string.success_approval_no);
            approvalNumber = String.valueOf(approvalId);
            imageId = R.raw.approval_animation;
            successActions.add(new ApprovalUsersSuccessAction(approvalId));
        } else {
            title = this.activity.getString(R.string.bill_order_success);
            imageId = R.raw.success_animation;
            message = null;
            approvalNumber = null;
        }
        SuccessPageInfo successMessage = new SuccessPageInfo(title, null, message, approvalNumber);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title = this.activity.getString(R.string.sgk_order_success_title);
        builder.isPrimaryHtml = false;
        builder.info = successMessage;
        builder.gifId = imageId;
        // Launches the success page and finishes this activity. The left action returns to
        // payments, and the right action opens the dashboard.
        SuccessActivity.launchIntentAndFinish(this.activity, new SuccessPageBuilder(this.activity).setPage(builder.build()).setLeftAction(new PaymentSuccessAction()).setRightAction(new ActivityLaunchAction(this.activity.getString(R.string.success_home), DashboardActivity.class)).setActions(successActions).init().setTransactionType(TransactionType.SSIPaymentOrder).toIntent(), true);
    }

    @Override
    public AuthLevelTypeEnum[] getAuthLevel() {
        // Both the inserter and executer levels are returned for this flow.
        return new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer};
    }

    @Override
    public boolean checkMasakAuth() {
        return true;
    }

    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse response) {
        // Required opens the contract screen, whose result comes back through onActivityResult.
        // NotRequired submits at once, and any other status leaves the flow waiting with nothing
        // sent.
        if (response.getStatus() == FrameContractStatus.Required) {
            Intent frameContractIntent = new Intent(this.activity, ContractActivity.class);
            frameContractIntent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            getFormView().startActivityForResult(frameContractIntent, ComponentCheckbox.REQUEST_CODE_CONTRACT);
        } else if (response.getStatus() == FrameContractStatus.NotRequired) {
            submitPayment();
        }
    }

    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse response) {
        // The order is submitted whatever the response holds.
        submitPayment();
    }

    private void submitPayment() {
        // Needs taxPaymentType, account and tagNumber from an input-step submit. The service
        // answers through onPaymentOrderConfirmed.
        new SsiPaymentOrderService().confirmPaymentOrder(this.account, this.tagNumber, this.taxPaymentType.getPaymentTypeCode(), this.card, this);
    }
}
