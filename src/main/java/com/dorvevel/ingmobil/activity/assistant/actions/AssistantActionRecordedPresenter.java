/*
 * Drives a stepped form that attaches a recorded transfer as the action of an assistant rule, then
 * confirms it and executes it against a server endpoint chosen by transfer type. The flow runs
 * through several stages in order: onCreate, onReady, a frame-contract status fetch, the input
 * step and its submit. The submit may first set the frame contract. An activity result then posts
 * a confirm request, a confirm step is built from the server reply, and an execute request follows
 * whose callbacks show a success screen. Form components, the chosen account, the recorded
 * transfer and the confirm response are fields shared across these callbacks, so each stage relies
 * on the earlier ones having run.
 */
package com.dorvevel.ingmobil.activity.assistant.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentRecordedSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToCardRecordedRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToIbanRecordedRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteAssistantRecordedRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import unnamed.CustomerFrameContractCallback;
import unnamed.SetFrameContractCallback;
import unnamed.OaRuleDataHolder;
import unnamed.AssistantIntents;
import unnamed.AssistantIntents.OperationType;
import unnamed.RecordedTransactionHandler;
import unnamed.TransactionUtils;
import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.CustomerFrameContractApi;
import unnamed.OaRuleConfirmApi;
import unnamed.OaRuleConfirmApi.ConfirmDebitCardFailure;
import unnamed.OaRuleConfirmApi.ConfirmCreditCardFailure;
import unnamed.OaRuleConfirmApi.ConfirmCreditCardSuccess;
import unnamed.OaRuleConfirmApi.ConfirmDebitCardSuccess;
import unnamed.OaRuleConfirmApi.ConfirmEftIbanFailure;
import unnamed.OaRuleConfirmApi.ConfirmEftIbanSuccess;
import unnamed.OaRuleConfirmApi.ConfirmIbanFailure;
import unnamed.OaRuleConfirmApi.ConfirmIbanSuccess;
import unnamed.OaRuleConfirmApi.ConfirmOtherAccountFailure;
import unnamed.OaRuleConfirmApi.ConfirmOtherAccountSuccess;
import unnamed.OaRuleConfirmApi.ConfirmOwnAccountFailure;
import unnamed.OaRuleConfirmApi.ConfirmOwnAccountSuccess;
import unnamed.OaRuleConfirmApi.ExecuteCreditCardFailure;
import unnamed.OaRuleConfirmApi.ExecuteCreditCardSuccess;
import unnamed.OaRuleConfirmApi.ExecuteDebitCardFailure;
import unnamed.OaRuleConfirmApi.ExecuteDebitCardSuccess;
import unnamed.OaRuleConfirmApi.ExecuteEftIbanFailure;
import unnamed.OaRuleConfirmApi.ExecuteEftIbanSuccess;
import unnamed.OaRuleConfirmApi.ExecuteIbanFailure;
import unnamed.OaRuleConfirmApi.ExecuteIbanSuccess;
import unnamed.OaRuleConfirmApi.ExecuteOtherAccountFailure;
import unnamed.OaRuleConfirmApi.ExecuteOtherAccountSuccess;
import unnamed.OaRuleConfirmApi.ExecuteOwnAccountFailure;
import unnamed.OaRuleConfirmApi.ExecuteOwnAccountSuccess;
import unnamed.AmountFormatter2;

/**
 * Serves as presenter for the stepped form and as callback target for the frame-contract and
 * rule-confirm APIs, so server answers arrive through the overridden callback methods rather than
 * as return values.
 */
public class AssistantActionRecordedPresenter extends NSteppedFormPresenter implements CustomerFrameContractCallback, OaRuleConfirmApi.RuleConfirmCallback, SetFrameContractCallback {

    /**
     * Set in onCreate and used for every string lookup, dialog and activity launch, so all later
     * methods assume onCreate has run.
     */
    private Context context;
    /**
     * Created once in onCreate and handed, together with this presenter, to every success and
     * failure handler built for the confirm and execute posts.
     */
    private OaRuleConfirmApi ruleConfirmApi;
    /**
     * Starts as INSERT, but onCreate overwrites it with the argument value. That value is null
     * when the argument is absent, in which case neither the UPDATE nor the LINK_SMART_ACTION
     * branch applies and the insert wording is used.
     */
    private AssistantIntents.OperationType operationType = AssistantIntents.OperationType.INSERT;

    /**
     * Analytics event name, sent from onReady and again after confirm or delete; it stays null
     * when the argument is missing.
     */
    private String firebaseEventName;
    /**
     * Extra analytics data whose status entry is overwritten at confirm and at delete, so later
     * events carry the latest status.
     */
    private Map<String, Object> contextData;

    /**
     * Rule being edited, read from the arguments. Its hide-amount flag decides whether the amount
     * field exists and whether an amount is sent or shown.
     */
    private OaRuleModel ruleModel;
    /**
     * Recorded transfer picked in the input step. Its transfer record type selects the summary
     * rows, the confirm request class and the endpoint paths.
     */
    private RecordedTransactionModel recordedTransaction;
    /**
     * Kept after the input step closes so that the confirm requests and the summary can still read
     * the typed explanation.
     */
    private ComponentEditText descriptionField;
    /**
     * Created only when the rule does not hide the amount. Every read of it sits behind the same
     * isHideAmount check, which keeps it from being read while null.
     */
    private ComponentAmountView amountView;
    /**
     * Its display text is mapped back to a payment type for the requests, and it is shown on the
     * summary for non-card destinations.
     */
    private ComponentDropSide<String> paymentTypeDropSide;
    /**
     * Exists only when the frame-contract status is Required and stays null otherwise, which
     * onStepSubmit checks before reading it.
     */
    private ComponentCheckbox frameContractCheckbox;
    /**
     * Encrypted copy of the destination card built in onActivityResult and sent as the debit card
     * or credit card of the card-type confirm requests. If building it throws, it keeps its
     * previous value.
     */
    private Card card;
    /**
     * Set by the confirm callbacks, both success and failure, and by the error dialog. The execute
     * step reads its transaction id, so a confirm reply must arrive before TAG_CONFIRM is
     * submitted.
     */
    private ConfirmOrangeAssistantMoneyTransferRuleResponse confirmResponse;
    /**
     * Source account taken from the product picker. Its account number fills the from-account of
     * every confirm request and the first summary row.
     */
    private ComponentProductSelection.ProductSelectionModel selectedAccount;

    /**
     * Components handed back on input submit, kept so that the frame-contract callback and the
     * activity result can read the chosen account and transfer later.
     */
    private LinkedList<FormComponentAdapter> components;
    /**
     * Launch arguments, passed on unchanged to every success screen.
     */
    private Bundle arguments;

    /**
     * Only hands the view to the base presenter; all other state is set up in onCreate.
     */
    public AssistantActionRecordedPresenter(NSteppedFormView formView) {
        super(formView);
    }

    /**
     * Reads the rule and the operation type from the arguments without a containsKey check, then
     * reads the two analytics values only if their keys are present.
     */
    @Override
    public void onCreate(Context context, Bundle arguments) {
        super.onCreate(context, arguments);

        this.context = context;
        this.arguments = arguments;
        this.ruleModel = (OaRuleModel) arguments.getSerializable("param_rule");
        this.ruleConfirmApi = new OaRuleConfirmApi();
        this.operationType = (AssistantIntents.OperationType) arguments.getSerializable("paramAssistantPageActionType");

        if(arguments.containsKey("KEY_FIREBASE_ANALYTICS")){
            firebaseEventName = arguments.getString("KEY_FIREBASE_ANALYTICS");
        }
        if(arguments.containsKey("KEY_CONTEXT_DATA")){
            // The cast checks only that the value is a Map; its key and value types are not
            // checked at runtime.
            contextData = (Map<String, Object>) arguments.getSerializable("KEY_CONTEXT_DATA");
        }
    }

    @Override
    public String getTitle() {
        // Used as the screen title and also as the title of every success screen this presenter
        // opens.
        return context.getString(R.string.text_assistant_smart_action);
    }

    /**
     * Sends the opening analytics event and requests the frame-contract status. Building the form
     * waits for onCustomerFrameContract because the contract checkbox depends on that status.
     */
    @Override
    public void onReady() {

        //firebase event
        trackAdobeState(firebaseEventName, contextData, AdobeTracker.TrackingType.Firebase);

        new CustomerFrameContractApi().getFrameContractStatus(this);
    }

    /**
     * Builds the input step in a fixed order: rule text, spacing, source account picker,
     * recorded-transfer picker, optional amount, payment type, description and, when required, the
     * contract checkbox. It then prefills the fields from the rule and opens TAG_INPUT.
     */
    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse response) {

        // create items for input form
        LinkedList<FormComponentAdapter> components = new LinkedList<>();

        // One handler serves as scope-change handler for the amount, payment type and description,
        // so all three report changes to the same object.
        RecordedTransactionHandler transactionFormHandler = new RecordedTransactionHandler();

        // Shows the rule's if and then descriptions at the top of the form, without a separator.
        ComponentAssistantRule assistantRule = new ComponentAssistantRule(
                ruleModel.getRuleIfDescription(), ruleModel.getRuleThenDescription());
        assistantRule.setShouldDrawSeparator(false);
        components.add(assistantRule);

        ComponentSpaceSeparator spaceSeparator = new ComponentSpaceSeparator(12);
        spaceSeparator.setShouldDrawSeparator(false);
        components.add(spaceSeparator);

        ComponentSectionTitle sourceAccountTitle = new ComponentSectionTitle(
                "tag_section_title_account", context.getString(R.string.assistant_recorded_from_account));
        sourceAccountTitle.setShouldDrawSeparator(false);
        components.add(sourceAccountTitle);

        // Lists the accounts for TransactionType.EFT with a default account preselected, so the
        // source is filled even if the user never opens the picker.
        final ComponentProductSelection productSelection = new ComponentProductSelection("tag_product");
        productSelection.setAccountListTransactionType(TransactionType.EFT);
        productSelection.shouldSelectDefaultAccount(true);
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setShouldDrawSeparator(false);
        productSelection.setArrowVisible(true);
        components.add(productSelection);

        ComponentSectionTitle toTypeTitle = new ComponentSectionTitle(
                "tag_section_title_recorded", context.getString(R.string.assistant_recorded_to_recorded));
        toTypeTitle.setShouldDrawSeparator(false);
        components.add(toTypeTitle);

        // Picker limited to recorded transfers of the OrangeAssistant kind; its value becomes
        // recordedTransaction on submit.
        final ComponentRecordedSelection destinationInput = new ComponentRecordedSelection("tag_to_recorded");
        destinationInput.setInputValidator(new ValidatorNotNull());
        destinationInput.setShouldDrawSeparator(false);
        destinationInput.setRecordedTransferType(RecordedTransferTypeEnum.OrangeAssistant);
        components.add(destinationInput);

        components.add(new ComponentSpaceSeparator());

        // Rules that hide the amount get no amount component at all, so amountView stays null and
        // later reads are guarded by the same flag.
        if (!ruleModel.isHideAmount()) {
            amountView = new ComponentAmountView("tag_amount", context.getString(R.string.assistant_recorded_amount));
            amountView.setInputValidator(new ValidatorAmountCheck());
            amountView.setScopeChangeHandler(transactionFormHandler);
            components.add(amountView);
        }

        // Linking a smart action locks the source account and updating locks the destination;
        // other operation types leave both editable.
        if (operationType == OperationType.LINK_SMART_ACTION) {
            productSelection.setEditable(false);
        }
        if (operationType == OperationType.UPDATE) {
            destinationInput.setEditable(false);
        }

        // Five fixed labels in this order. The requests later map the chosen label back to a
        // payment type through paymentTypeFromLabel, so these texts and that mapping have to stay
        // in step.
        final ArrayList<String> dropList = new ArrayList<>();
        dropList.add(context.getString(R.string.eft_payment_type_rent));
        dropList.add(context.getString(R.string.eft_payment_type_office_rent));
        dropList.add(context.getString(R.string.eft_payment_type_other_rents));
        dropList.add(context.getString(R.string.payment_type_ecommerce));
        dropList.add(context.getString(R.string.payment_type_other));

        // The payment type string serves as both title and hint, and the "other" label is passed
        // separately as the last argument.
        paymentTypeDropSide = new ComponentDropSide<>("tag_payment_type"
                , context.getString(R.string.payment_type)
                , dropList
                , context.getString(R.string.payment_type)
                , 3
                , context.getString(R.string.payment_type_other));
        paymentTypeDropSide.setScopeChangeHandler(transactionFormHandler);
        components.add(paymentTypeDropSide);

        // The description starts empty and is capped at 30 characters.
        descriptionField = new ComponentEditText("tag_desc", context.getString(R.string.FORM_DESCRIPTION), "");
        descriptionField.setScopeChangeHandler(transactionFormHandler);
        descriptionField.setMaxLength(30);
        components.add(descriptionField);

        //Frame Contract
        if (FrameContractStatus.Required == response.getStatus()) {
            frameContractCheckbox = new ComponentCheckbox("tag_frame_contract", context.getString(R.string.CONTRACT_CHECKBOX), false);
            // Tapping the link opens the customer frame contract screen with request code 4658,
            // and onActivityResult writes the result of that screen back into this checkbox.
            frameContractCheckbox.setLinkClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox component) {

                    Intent i = new Intent(context, ContractActivity.class);
                    i.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                    getFormView().startActivityForResult(i, 4658);
                }
            });
            // Tapping the box flips its value: false becomes true, and a second tap makes it false
            // again.
            frameContractCheckbox.setCheckboxClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox component) {
                    frameContractCheckbox.setValue(!frameContractCheckbox.getValue());
                }
            });
            frameContractCheckbox.setInputValidator(new ValidatorTrue());
            components.add(frameContractCheckbox);
        }

        //Rule Data Set Fields
        OaRuleDataHolder ruleDataHolder = new OaRuleDataHolder(ruleModel, operationType);

        ruleDataHolder.fillSelection(productSelection);

        // When the rule already has a recorded transfer, its card number is decrypted in place
        // before the transfer is set on the destination picker, so the picker receives the plain
        // number.
        if (ruleDataHolder.recordedTransaction != null) {
            Card recordedTransactionCard = ruleDataHolder.recordedTransaction.getToCard();
            // If the transfer has no card or decryption throws, the exception is printed and the
            // card is put back as it was.
            try {
                recordedTransactionCard.setCardNumber(INGApplication.getInstance().crypt.decrypt(recordedTransactionCard.getCardNumber()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            ruleDataHolder.recordedTransaction.setToCard(recordedTransactionCard);

            destinationInput.setValue(ruleDataHolder.recordedTransaction);
        }

        // fillAmount receives null here when the rule hides the amount.
        ruleDataHolder.fillAmount(amountView);
        ruleDataHolder.fillText(descriptionField);

        ruleDataHolder.fillDropSide(context, paymentTypeDropSide);


        // UPDATE uses the secondary section button, while insert and link use the primary one.
        FormFragment.SectionButton primaryButton = operationType == AssistantIntents.OperationType.UPDATE ? AssistantIntents.createSecondarySectionButton() : AssistantIntents.createPrimarySectionButton();

        // The input step opens with no previous button because it is the first step.
        getFormView().openStep("TAG_INPUT", FormFragment.newInstance("TAG_INPUT", components, null, primaryButton));
    }

    /**
     * Handles submit by step tag. TAG_INPUT leads either to the frame-contract call or to routing,
     * and TAG_CONFIRM posts the execute request for the transfer type.
     */
    @Override
    public void onStepSubmit(String nextStepTag, LinkedList<FormComponentAdapter> components, Bundle params) {
        if (nextStepTag.equals("TAG_INPUT")) {

            // Saved before either branch so that onFrameContractSet and onActivityResult later
            // read the same component values.
            this.components = components;

            // A ticked contract box means the contract is set first, and the routing then
            // continues in onFrameContractSet instead of here.
            if (frameContractCheckbox != null && frameContractCheckbox.getValue()) {
                new CustomerFrameContractApi().setFrameContractStatus(this);
            } else {

                // Only the product and recorded-transfer tags are read here; the amount,
                // description and payment type are read through their own fields later.
                for (FormComponentAdapter item : components) {

                    switch (item.getTag()) {
                        case "tag_product":
                            selectedAccount = (ComponentProductSelection.ProductSelectionModel) item.getValue();
                            break;
                        case "tag_to_recorded":
                            recordedTransaction = (RecordedTransactionModel) item.getValue();
                            break;
                    }
                }

                // EFT kinds may be sent down a scheduled-payment route instead. Because &&
                // short-circuits, routeScheduledPayment runs only for EFT kinds, and a false
                // result falls through to the contract activity like any other kind.
                if ((TransactionUtils.isEftTransferKind(recordedTransaction) && AssistantIntents.routeScheduledPayment(ruleModel, context))) {
                    return;
                }

                AssistantIntents.startContractActivity(context);
            }
        } else if (nextStepTag.equals("TAG_CONFIRM")) {

            // The execute request carries Update for UPDATE and Insert for every other operation
            // type, including a null one.
            OaTransactionType transactionType = operationType == OperationType.UPDATE ? OaTransactionType.Update : OaTransactionType.Insert;

            if (recordedTransaction != null) {
                Identification identification = new Identification();
                identification.setName(recordedTransaction.getToName());

                // The current drop-side label is mapped back to its payment type and sent as text.
                String paymentType = AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()).toString();

                // Every branch builds the same execute request from the confirm transaction id;
                // only the success and failure handlers and the endpoint path differ by transfer
                // type. A type with no case here posts nothing.
                switch (recordedTransaction.getTransferRecordType()) {
                    case IntraBankToOwnAccount: {
                        // confirmResponse must already hold the transaction id returned by the
                        // confirm call.
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        // onBeforeRequest runs before the try block, so it runs even if building
                        // or sending the post throws.
                        onBeforeRequest();
                        // Exceptions raised while building or sending the post are printed and
                        // otherwise dropped.
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ExecuteOwnAccountSuccess onSuccess = new ExecuteOwnAccountSuccess(ruleConfirmApi, this);
                            ExecuteOwnAccountFailure onFailure = new ExecuteOwnAccountFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/own/execute/recorded", apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    // Same request as the own-account case, sent to the other-account endpoint
                    // with its own handlers.
                    case IntraBankToAccount: {
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ExecuteOtherAccountSuccess onSuccess = new ExecuteOtherAccountSuccess(ruleConfirmApi, this);
                            ExecuteOtherAccountFailure onFailure = new ExecuteOtherAccountFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/other/execute/recorded", apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    // Intra-bank IBAN transfers use the moneytransfer IBAN path, whereas EFT IBAN
                    // transfers below use the eft path.
                    case IntraBankToIBAN: {
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ExecuteIbanSuccess onSuccess = new ExecuteIbanSuccess(ruleConfirmApi, this);
                            ExecuteIbanFailure onFailure = new ExecuteIbanFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/iban/execute/recorded", apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    // Debit card destinations have their own handlers and endpoint path.
                    case IntraBankToDebitCard: {
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ExecuteDebitCardSuccess onSuccess = new ExecuteDebitCardSuccess(ruleConfirmApi, this);
                            ExecuteDebitCardFailure onFailure = new ExecuteDebitCardFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/debitcard/execute/recorded",
                                    apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    // This branch has no try block, so any exception from building or sending the
                    // post propagates out of onStepSubmit.
                    case EFTToIBAN: {
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        ExecuteEftIbanSuccess onSuccess = new ExecuteEftIbanSuccess(ruleConfirmApi, this);
                        ExecuteEftIbanFailure onFailure = new ExecuteEftIbanFailure(ruleConfirmApi, this);
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/eft/iban/execute/recorded", apiService.toJsonObject(request),
                                apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        break;
                    }

                    // CreditCardPaymentOtherBank shares the EFT credit-card handlers and path
                    // here, although the confirm step in onActivityResult has no case for that
                    // type.
                    case CreditCardPaymentOtherBank:
                    case EFTToCreditCard: {
                        ExecuteAssistantRecordedRequest request = new ExecuteAssistantRecordedRequest(confirmResponse.getTransactionId(), ruleModel, transactionType, paymentType);
                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ExecuteCreditCardSuccess onSuccess = new ExecuteCreditCardSuccess(ruleConfirmApi, this);
                            ExecuteCreditCardFailure onFailure = new ExecuteCreditCardFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/eft/creditcard/execute/recorded", apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Runs after the frame contract has been set and repeats the TAG_INPUT routing using the saved
     * components. The response is not inspected, and this routing must stay the same as the else
     * branch of onStepSubmit.
     */
    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse response) {
        for (FormComponentAdapter item : components) {

            switch (item.getTag()) {
                case "tag_product":
                    selectedAccount = (ComponentProductSelection.ProductSelectionModel) item.getValue();
                    break;
                case "tag_to_recorded":
                    recordedTransaction = (RecordedTransactionModel) item.getValue();
                    break;
            }
        }

        if ((TransactionUtils.isEftTransferKind(recordedTransaction) && AssistantIntents.routeScheduledPayment(ruleModel, context))) {
            return;
        }

        AssistantIntents.startContractActivity(context);
    }

    /**
     * Builds the read-only summary from the saved fields and opens TAG_CONFIRM with previous and
     * confirm buttons. It is reached from the confirm, failure and error-dialog callbacks.
     */
    private void openConfirmStep() {
        // create items for confirm form
        LinkedList<FormComponentAdapter> components = new LinkedList<>();

        // The first row is the formatted sender account, taken from the account chosen on submit.
        components.add(new ComponentSimple(context.getString(R.string.text_assistant_sender_account), AmountFormatter2.formatAccountNumber(selectedAccount.getAccount().getAccount())));

        boolean accountTypeCard = false;

        // kayıtlı eft
        if (TransactionUtils.isEftTransferKind(recordedTransaction)) {
            // EFT kinds also show the session user name and, when both the branch and its bank are
            // present, the receiver bank name.
            components.add(new ComponentSimple(context.getString(R.string.money_transfers_51), INGApplication.getInstance().appSession.userName));
            if (recordedTransaction.getEftBranch() != null && recordedTransaction.getEftBranch().getBank() != null) {
                String bankName = recordedTransaction.getEftBranch().getBank().getName();
                components.add(new ComponentSimple(context.getString(R.string.assistant_recorded_receiver_bank), bankName));
            }
        }

        // Picks the destination row by type: the card number for EFTToCreditCard and
        // IntraBankToDebitCard, the IBAN for the two IBAN types, and the formatted account for the
        // two account types. Any other type, such as CreditCardPaymentOtherBank, gets no
        // destination row.
        switch (recordedTransaction.getTransferRecordType()) {
            case EFTToCreditCard:
            case IntraBankToDebitCard:
                // Marks the transfer as card type, which later suppresses the payment type row.
                components.add(new ComponentSimple(context.getString(R.string.card_payment_card_number), (recordedTransaction.getToCard().getCardNumber())));
                accountTypeCard = true;
                break;
            case EFTToIBAN:
            case IntraBankToIBAN:
                components.add(new ComponentSimple(context.getString(R.string.text_assistant_receiver_iban), recordedTransaction.getToIBAN().getValue()));
                break;
            case IntraBankToAccount:
            case IntraBankToOwnAccount:
                components.add(new ComponentSimple(context.getString(R.string.nyp_salary_col_account), AmountFormatter2.formatAccountNumber(recordedTransaction.getToAccount())));
                break;
        }

        // The recipient name row is added for every transfer type.
        components.add(new ComponentSimple(context.getString(R.string.card_payment_card_holder), recordedTransaction.getToName()));

        // The amount row, with two decimals, appears only when the rule shows an amount; this
        // guard also keeps amountView from being read while null.
        if (!ruleModel.isHideAmount()) {
            components.add(new ComponentSimple(context.getString(R.string.card_payment_amount), AmountFormatter2.formatAmountWithDecimals(amountView.getValue(), 2)));
        }

        // The description row appears only for a non-null, non-empty value.
        if (descriptionField.getValue() != null && !descriptionField.getValue().isEmpty()) {
            components.add(new ComponentSimple(context.getString(R.string.card_payment_explanation_row), descriptionField.getValue()));
        }

        // Payment type is left off for card destinations: an IntraBankToIBAN transfer shows it,
        // while an EFTToCreditCard transfer does not.
        if (!accountTypeCard) {
            components.add(new ComponentSimple(context.getString(R.string.payment_type), paymentTypeDropSide.getValueText()));
        }

        // Submitting this step reaches onStepSubmit with TAG_CONFIRM, which posts the execute
        // request.
        getFormView().openStep("TAG_CONFIRM", FormFragment.newInstance(
                "TAG_CONFIRM"
                , components
                , FormFragment.SectionButton.previousButton()
                , FormFragment.SectionButton.confirmButton()));
    }

    /**
     * Nothing is reset on cancel, so all fields keep their values for a later submit.
     */
    @Override
    public void onStepCancel(String stepName) {
    }

    /**
     * Handles two results. A successful 1002 result builds and posts the confirm request for the
     * chosen transfer type, and any 4658 result updates the frame-contract checkbox.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1002 is acted on only with RESULT_OK; any other result code for it is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {

            // Starts from an empty model, which is replaced by the picker value if a
            // recorded-transfer component exists. That value may be null, in which case no request
            // is sent.
            recordedTransaction = new RecordedTransactionModel();

            for (FormComponentAdapter item : components) {

                switch (item.getTag()) {
                    case "tag_product":
                        selectedAccount = (ComponentProductSelection.ProductSelectionModel) item.getValue();
                        break;
                    case "tag_to_recorded":
                        recordedTransaction = (RecordedTransactionModel) item.getValue();
                        break;
                }
            }

            if (recordedTransaction != null) {
                // The identification holds only the recipient name and is used by the two EFT
                // confirm requests.
                Identification identification = new Identification();
                identification.setName(recordedTransaction.getToName());

                // Encrypts the destination card number into a new Card marked as encrypted for the
                // card-type requests. If the transfer has no card or encryption throws, the
                // exception is printed and card keeps whatever it held before.
                try {
                    String cardNumberEnc = INGApplication.getInstance().crypt.encrypt(recordedTransaction.getToCard().getCardNumber());
                    card = new Card();
                    card.setCardNumber(cardNumberEnc);
                    card.setCardType(recordedTransaction.getToCard().getCardType());
                    card.setIsEncrypted(true);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Each case sends the recorded transfer id and name, rule, optional amount,
                // creation date, explanation, source account, payment type and recorded-source
                // flags; only the destination fields and the endpoint differ. A type with no case,
                // such as CreditCardPaymentOtherBank, posts nothing.
                switch (recordedTransaction.getTransferRecordType()) {
                    case IntraBankToOwnAccount: {

                        ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest request = new ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest();
                        // The recorded transfer id is narrowed to int for the request.
                        request.setRecordedTransferId((int) recordedTransaction.getId());
                        request.setRecordedTransferName(recordedTransaction.getRecordName());
                        // Own-account transfers carry only the destination account as their
                        // destination.
                        request.setToAccount(recordedTransaction.getToAccount());
                        request.setRule(ruleModel);
                        // The amount is set only when the rule shows it; otherwise the request's
                        // amount stays unset.
                        if (!ruleModel.isHideAmount()) {
                            request.setAmount(amountView.getValue());
                        }
                        request.setDate(recordedTransaction.getCreateDate());
                        request.setExplanation(descriptionField.getValue());
                        request.setFromAccount(selectedAccount.getAccount().getAccount());
                        request.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        request.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        request.setRecordedTransfer(true);
                        request.setFavouriteTransaction(false);

                        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmOwnAccountSuccess onSuccess = new ConfirmOwnAccountSuccess(ruleConfirmApi, this);
                            ConfirmOwnAccountFailure onFailure = new ConfirmOwnAccountFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/own/confirm/recorded", apiService.toJsonObject(request),
                                    apiService.headerToMap(request.getHeader()), onSuccess, onFailure, request.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    case IntraBankToAccount: {

                        ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest otherAccountRequest = new ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest();
                        otherAccountRequest.setRecordedTransferId((int) recordedTransaction.getId());
                        otherAccountRequest.setRecordedTransferName(recordedTransaction.getRecordName());
                        // Other-account transfers send both the destination account and its IBAN.
                        otherAccountRequest.setToAccount(recordedTransaction.getToAccount());
                        otherAccountRequest.setIBAN(recordedTransaction.getToIBAN());
                        otherAccountRequest.setRule(ruleModel);
                        if (!ruleModel.isHideAmount()) {
                            otherAccountRequest.setAmount(amountView.getValue());
                        }
                        otherAccountRequest.setDate(recordedTransaction.getCreateDate());
                        otherAccountRequest.setExplanation(descriptionField.getValue());
                        otherAccountRequest.setFromAccount(selectedAccount.getAccount().getAccount());
                        otherAccountRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        otherAccountRequest.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        otherAccountRequest.setRecordedTransfer(true);
                        otherAccountRequest.setFavouriteTransaction(false);

                        otherAccountRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmOtherAccountSuccess onSuccess = new ConfirmOtherAccountSuccess(ruleConfirmApi, this);
                            ConfirmOtherAccountFailure onFailure = new ConfirmOtherAccountFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/other/confirm/recorded", apiService.toJsonObject(otherAccountRequest),
                                    apiService.headerToMap(otherAccountRequest.getHeader()), onSuccess, onFailure, otherAccountRequest.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    case IntraBankToIBAN: {

                        ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest ibanRequest = new ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest();
                        ibanRequest.setRecordedTransferId((int) recordedTransaction.getId());
                        ibanRequest.setRecordedTransferName(recordedTransaction.getRecordName());
                        // Intra-bank IBAN transfers send only the IBAN as their destination.
                        ibanRequest.setIBAN(recordedTransaction.getToIBAN());
                        ibanRequest.setRule(ruleModel);
                        if (!ruleModel.isHideAmount()) {
                            ibanRequest.setAmount(amountView.getValue());
                        }
                        ibanRequest.setDate(recordedTransaction.getCreateDate());
                        ibanRequest.setExplanation(descriptionField.getValue());
                        ibanRequest.setFromAccount(selectedAccount.getAccount().getAccount());
                        ibanRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        ibanRequest.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        ibanRequest.setRecordedTransfer(true);
                        ibanRequest.setFavouriteTransaction(false);

                        ibanRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmIbanSuccess onSuccess = new ConfirmIbanSuccess(ruleConfirmApi, this);
                            ConfirmIbanFailure onFailure = new ConfirmIbanFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/iban/confirm/recorded", apiService.toJsonObject(ibanRequest),
                                    apiService.headerToMap(ibanRequest.getHeader()), onSuccess, onFailure, ibanRequest.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    case IntraBankToDebitCard: {

                        ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest cardRequest = new ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest();
                        cardRequest.setRecordedTransferId((int) recordedTransaction.getId());
                        cardRequest.setRecordedTransferName(recordedTransaction.getRecordName());
                        // The debit card destination is the encrypted card built above.
                        cardRequest.setDebitCard(card);
                        cardRequest.setRule(ruleModel);
                        if (!ruleModel.isHideAmount()) {
                            cardRequest.setAmount(amountView.getValue());
                        }
                        cardRequest.setDate(recordedTransaction.getCreateDate());
                        cardRequest.setExplanation(descriptionField.getValue());
                        cardRequest.setFromAccount(selectedAccount.getAccount().getAccount());
                        cardRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        cardRequest.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        cardRequest.setRecordedTransfer(true);
                        cardRequest.setFavouriteTransaction(false);

                        cardRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmDebitCardSuccess onSuccess = new ConfirmDebitCardSuccess(ruleConfirmApi, this);
                            ConfirmDebitCardFailure onFailure = new ConfirmDebitCardFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/debitcard/confirm/recorded",
                                    apiService.toJsonObject(cardRequest), apiService.headerToMap(cardRequest.getHeader()), onSuccess, onFailure, cardRequest.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    case EFTToIBAN: {

                        // EFT to IBAN uses its own request class, carrying the IBAN and the
                        // recipient identification.
                        ConfirmAssistantEftToIbanRecordedRequest eftRequest = new ConfirmAssistantEftToIbanRecordedRequest();
                        eftRequest.setToIban(recordedTransaction.getToIBAN());
                        eftRequest.setIdentification(identification);
                        eftRequest.setRecordedTransferId((int) recordedTransaction.getId());
                        eftRequest.setRecordedTransferName(recordedTransaction.getRecordName());
                        eftRequest.setRule(ruleModel);
                        if (!ruleModel.isHideAmount()) {
                            eftRequest.setAmount(amountView.getValue());
                        }
                        eftRequest.setDate(recordedTransaction.getCreateDate());
                        eftRequest.setExplanation(descriptionField.getValue());
                        eftRequest.setFromAccount(selectedAccount.getAccount().getAccount());
                        eftRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        eftRequest.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        eftRequest.setRecordedTransfer(true);
                        eftRequest.setFavouriteTransaction(false);

                        eftRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmEftIbanSuccess onSuccess = new ConfirmEftIbanSuccess(ruleConfirmApi, this);
                            ConfirmEftIbanFailure onFailure = new ConfirmEftIbanFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/eft/iban/confirm/recorded", apiService.toJsonObject(eftRequest),
                                    apiService.headerToMap(eftRequest.getHeader()), onSuccess, onFailure, eftRequest.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }

                    case EFTToCreditCard: {

                        // EFT to credit card sends the encrypted card together with the recipient
                        // identification.
                        ConfirmAssistantEftToCardRecordedRequest ccardRequest = new ConfirmAssistantEftToCardRecordedRequest();
                        ccardRequest.setToCreditCard(card);
                        ccardRequest.setIdentification(identification);
                        ccardRequest.setRecordedTransferId((int) recordedTransaction.getId());
                        ccardRequest.setRecordedTransferName(recordedTransaction.getRecordName());
                        ccardRequest.setRule(ruleModel);
                        if (!ruleModel.isHideAmount()) {
                            ccardRequest.setAmount(amountView.getValue());
                        }
                        ccardRequest.setDate(recordedTransaction.getCreateDate());
                        ccardRequest.setExplanation(descriptionField.getValue());
                        ccardRequest.setFromAccount(selectedAccount.getAccount().getAccount());
                        ccardRequest.setPaymentType(AssistantIntents.paymentTypeFromLabel(context, paymentTypeDropSide.getValueText()));
                        ccardRequest.setTransferSourceType(TransferSourceTypesEnum.Recorded);
                        ccardRequest.setRecordedTransfer(true);
                        ccardRequest.setFavouriteTransaction(false);

                        ccardRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                        onBeforeRequest();
                        try {
                            ApiService apiService = INGApplication.getInstance().apiClient;
                            ConfirmCreditCardSuccess onSuccess = new ConfirmCreditCardSuccess(ruleConfirmApi, this);
                            ConfirmCreditCardFailure onFailure = new ConfirmCreditCardFailure(ruleConfirmApi, this);
                            apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/eft/creditcard/confirm/recorded", apiService.toJsonObject(ccardRequest),
                                    apiService.headerToMap(ccardRequest.getHeader()), onSuccess, onFailure, ccardRequest.getResponseType());
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        break;
                    }
                }
            }
        } else if (requestCode == 4658) {
            // Any result for 4658 updates the checkbox: it is ticked only for RESULT_OK and
            // unticked for cancel or any other code. Within this class that code is started only
            // from the checkbox link, so the checkbox exists when the result arrives.
            frameContractCheckbox.setValue(resultCode == Activity.RESULT_OK);
        }
    }

    /**
     * Shows the success screen. UPDATE gets the update message, the OK button, 1 and no
     * transaction type; every other operation type gets the insert message, the new-transaction
     * button, 0 and InsertOARule. onRuleDeleted, onRuleDisabled, onRuleCreated and
     * onRequestCancelled repeat the same choice.
     */
    @Override
    public final void onRequestSucceeded() {
        if (operationType == OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), context.getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS), context.getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * On confirm success, records status confirm for analytics, keeps the response for its
     * transaction id, and opens the summary.
     */
    @Override
    public final void onRuleConfirmed(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {

        //firebase event
        if (contextData != null) {
            // contextData is written only when present, but the analytics event is sent either
            // way.
            contextData.put("status", "confirm");
        }
        trackAdobeState(firebaseEventName, contextData, AdobeTracker.TrackingType.Firebase);

        confirmResponse = response;
        openConfirmStep();
    }

    /**
     * EFT confirm replies arrive as a different type, so only the transaction id is copied into a
     * new money-transfer response, which is the one field the execute step reads.
     */
    @Override
    public final void onEftConfirmed(ConfirmAssistantEftResponse response) {
        confirmResponse = new ConfirmOrangeAssistantMoneyTransferRuleResponse();
        confirmResponse.setTransactionId(response.getTransactionId());
        openConfirmStep();
    }

    /**
     * A generic success response triggers nothing here.
     */
    @Override
    public final void onSuccessResponse(CompositionResponse compositionResponse) {
    }

    /**
     * Sends the analytics event with status ok, then shows the same success screen as
     * onRequestSucceeded.
     */
    @Override
    public final void onRuleDeleted() {

        //firebase event
        if (contextData != null) {
            contextData.put("status", "ok");
        }
        trackAdobeState(firebaseEventName, contextData, AdobeTracker.TrackingType.Firebase);

        if (operationType == OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), context.getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS), context.getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * Stores the response and opens the summary, exactly as onRuleConfirmed does but without the
     * analytics event.
     */
    @Override
    public final void onRuleFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {
        confirmResponse = response;
        openConfirmStep();
    }

    /**
     * Picks the success screen the same way as onRequestSucceeded.
     */
    @Override
    public final void onRuleDisabled() {
        if (operationType == OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), context.getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS), context.getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * Handles an update failure the same way onRuleFailed handles a rule failure.
     */
    @Override
    public final void onRuleUpdateFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {
        confirmResponse = response;
        openConfirmStep();
    }

    /**
     * Picks the success screen the same way as onRequestSucceeded.
     */
    @Override
    public final void onRuleCreated() {
        if (operationType == OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), context.getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS), context.getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * Handles a create failure the same way onRuleFailed handles a rule failure.
     */
    @Override
    public final void onRuleCreateFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {
        confirmResponse = response;
        openConfirmStep();
    }

    /**
     * Copies the transaction id the same way as onEftConfirmed, then opens the summary.
     */
    @Override
    public final void onEftFailed(ConfirmAssistantEftResponse response) {
        confirmResponse = new ConfirmOrangeAssistantMoneyTransferRuleResponse();
        confirmResponse.setTransactionId(response.getTransactionId());
        openConfirmStep();
    }

    /**
     * A cancelled request also ends on the success screen, chosen the same way as in
     * onRequestSucceeded.
     */
    @Override
    public final void onRequestCancelled() {
        if (operationType == OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), context.getString(R.string.OK), 1, null);
        } else {
            AssistantIntents.showSuccessScreen(context, arguments, getTitle(), context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS), context.getString(R.string.make_new_transaction), 0, TransactionType.InsertOARule);
        }
    }

    /**
     * Shows the server message in a dialog. On click, a response of either confirm type is stored
     * as confirmResponse and the summary opens; any other response only closes the dialog.
     */
    @Override
    public final void showErrorDialog(final CompositionResponse response) {
        AssistantIntents.showConfirmDialog(context, response.getHeader().getResponseMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (response.getResponse() instanceof ConfirmOrangeAssistantMoneyTransferRuleResponse) {
                    confirmResponse = (ConfirmOrangeAssistantMoneyTransferRuleResponse) response.getResponse();
                    openConfirmStep();
                } else if (response.getResponse() instanceof ConfirmAssistantEftResponse) {
                    confirmResponse = new ConfirmOrangeAssistantMoneyTransferRuleResponse();
                    // EFT replies are reduced to their transaction id, as in onEftConfirmed.
                    confirmResponse.setTransactionId(((ConfirmAssistantEftResponse) response.getResponse()).getTransactionId());
                    openConfirmStep();
                }
            }
        });
    }
}
