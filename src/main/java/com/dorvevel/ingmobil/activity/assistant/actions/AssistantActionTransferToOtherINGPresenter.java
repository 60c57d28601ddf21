/*
 * Drives a multi-step form that creates or updates an assistant rule whose action is a money
 * transfer to another account, an IBAN or a debit card. onReady records an analytics state and
 * asks for the customer's frame contract status, and the answer builds the input step, prefilled
 * from the rule and with a contract checkbox when the status is Required. Submitting that step
 * maps the fields into inputs, records the frame contract first if the box is ticked, picks
 * targetKind and starts the contract activity. An OK result for request code 1002 posts a confirm
 * request for that target. showExecutionResult, given a confirm response, opens a read-only
 * confirmation step whose submit posts the execute request with the stored transactionId;
 * showSuccess then shows the result screen.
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
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAccountNumber;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCardNumberEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentFocusReceiver;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentIbanEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTripleSelectButton;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmount;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Map;

import unnamed.AdobeTracker;
import unnamed.AssistantIntents;
import unnamed.CityBranchDataProvider;
import unnamed.CustomerFrameContractApi;
import unnamed.CustomerFrameContractCallback;
import unnamed.ErrorLogger;
import unnamed.FromAccountChangeHandler;
import unnamed.InternalTransferFormMapper;
import unnamed.OaRuleDataHolder;
import unnamed.SetFrameContractCallback;
import unnamed.TransferFormVisibilityHandler;
import unnamed.TransferRequestModel;
import unnamed.TransferRequester;
import unnamed.ApiService;
import unnamed.AmountFormatter2;

public class AssistantActionTransferToOtherINGPresenter extends NSteppedFormPresenter
        implements CustomerFrameContractCallback, SetFrameContractCallback, TransferRequester.TransferRequestCallback {
    /**
     * Set in onCreate; used for every string lookup, the contract intent and the success screen.
     */
    private Context context;

    /**
     * Kept whole so showSuccess can pass the launch arguments on to the success screen.
     */
    private Bundle arguments;

    /**
     * Analytics context map; may stay null when the argument is absent, which is why
     * showConfirmation and showSuccess check it before writing the status entry.
     */
    private Map<String, Object> contextData;

    private String analyticsKey;

    /**
     * Only created when the frame contract status is Required; null otherwise, and every use
     * checks for that or runs only after it was created.
     */
    private ComponentCheckbox frameContractCheckbox;

    private InternalTransferFormMapper formHelper;

    /**
     * Components of the submitted input step, saved so onFrameContractSet can rebuild the request
     * after the asynchronous frame contract call returns.
     */
    private LinkedList<FormComponentAdapter> formComponents;

    /**
     * Read unconditionally in onCustomerFrameContract and showConfirmation and sent in every
     * request, so the RULE argument must be present.
     */
    private OaRuleModel rule;

    /**
     * Decides between insert and update wording, buttons, hidden fields and the Insert or Update
     * transaction type.
     */
    private AssistantIntents.OperationType actionType = AssistantIntents.OperationType.INSERT;

    /**
     * Transfer data shared by all stages: rebuilt from the form on submit, read when posting the
     * confirm request and when drawing the confirmation step.
     */
    private TransferRequestModel inputs;

    /**
     * Chosen on submit and used by both request switches to pick the endpoint; it stays null until
     * a submit sees a card, IBAN or target account.
     */
    private TransferTargetKind targetKind;

    /**
     * Supplies the callback hooks and the response and error handlers passed to every post.
     */
    private TransferRequester requester;

    /**
     * Comes from the confirm response through showConfirmation and is sent back in the execute
     * request, so the confirm stage must finish before TAG_CONFIRM is submitted.
     */
    private Long transactionId;

    /**
     * Receiver kind of the transfer; each value maps to its own confirm and execute endpoint.
     */
    private enum TransferTargetKind {
        ACCOUNT,
        IBAN,
        CARD,
    }

    public AssistantActionTransferToOtherINGPresenter(NSteppedFormView mView) {
        super(mView);
    }

    @Override
    public void onCreate(Context context, Bundle arguments) {
        super.onCreate(context, arguments);

        this.context = context;
        this.requester = new TransferRequester(this);
        this.formHelper = new InternalTransferFormMapper(context);
        this.actionType = (AssistantIntents.OperationType) arguments.getSerializable("paramAssistantPageActionType");
        this.arguments = arguments;

        if (arguments.containsKey("INPUTS")) {
            this.inputs = (TransferRequestModel) arguments.getSerializable("INPUTS");
        }

        if (arguments.containsKey("RULE")) {
            this.rule = (OaRuleModel) arguments.getSerializable("RULE");
        }

        if (arguments.containsKey("KEY_FIREBASE_ANALYTICS")) {
            this.analyticsKey = arguments.getString("KEY_FIREBASE_ANALYTICS");
        }

        if (arguments.containsKey("KEY_CONTEXT_DATA")) {
            this.contextData = (Map<String, Object>) arguments.getSerializable("KEY_CONTEXT_DATA");
        }
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.text_assistant_smart_action);
    }

    @Override
    public void onReady() {
        trackAdobeState(analyticsKey, this.contextData, AdobeTracker.TrackingType.Firebase);
        new CustomerFrameContractApi().getFrameContractStatus(this);
    }

    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse response) {
        OaRuleDataHolder data = new OaRuleDataHolder(this.rule, this.actionType);
        // The model is rebuilt from the rule here, replacing any inputs read in onCreate.
        this.inputs = new TransferRequestModel();
        this.inputs.iban = data.iban;
        this.inputs.amount = data.amount;
        this.inputs.card = data.card;
        this.inputs.description = data.text;
        this.inputs.toAccount = data.toAccount != null ? data.toAccount.getAccount() : null;

        // Keeps the model's own default payment type when the rule carries none.
        if (data.getPaymentType() != null)
            this.inputs.paymentType = data.getPaymentType();

        // Local aliases for the fields, read by the component setup below.
        InternalTransferFormMapper formHelper = this.formHelper;
        TransferRequestModel inputs = this.inputs;
        AccountListItem fromAccount = data.fromAccount;
        TransactionType transactionType = data.transactionType;
        TransferFormVisibilityHandler changeHandler = new TransferFormVisibilityHandler();

        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        components.add(new ComponentFocusReceiver());
        components.add(new ComponentSpaceSeparator());
        components.add(new ComponentSectionTitle("tag_from_account_title", formHelper.context.getString(R.string.TRANSFER_TO_ACCOUNT)));

        // Sender account picker; it needs a value and falls back to a default account unless the
        // rule supplies one.
        ComponentProductSelection fromAccountSelection = new ComponentProductSelection("tag_from_account");
        if (transactionType != null) {
            fromAccountSelection.setAccountListTransactionType(transactionType);
        }
        fromAccountSelection.setInputValidator(new ValidatorNotNull());
        fromAccountSelection.setArrowVisible(true);
        fromAccountSelection.shouldSelectDefaultAccount(true);
        if (fromAccount != null) {
            fromAccountSelection.setValue(new ComponentProductSelection.ProductSelectionModel(fromAccount));
        }
        components.add(fromAccountSelection);

        ComponentSpaceSeparator separator = new ComponentSpaceSeparator();
        separator.setShouldDrawSeparator(false);
        components.add(separator);

        ComponentTextView targetTitle = new ComponentTextView(formHelper.getString(R.string.text_assistant_transfer_target));
        targetTitle.setShouldDrawSeparator(false);
        components.add(targetTitle);
        components.add(new ComponentSpaceSeparator());

        // 0: account number, 1: IBAN, 2: debit card
        int selectedType;
        // Card wins over IBAN, and IBAN over account, so a rule holding both a card and an IBAN
        // opens on index 2. The same order is used on submit to set targetKind.
        if (inputs != null) {
            if (inputs.card != null) {
                selectedType = 2;
            } else if (inputs.iban != null) {
                selectedType = 1;
            } else {
                selectedType = 0;
            }
        } else {
            selectedType = 0;
        }

        ComponentTripleSelectButton transactionTypeButton = new ComponentTripleSelectButton("tag_trans_type",
                formHelper.getString(R.string.regular_type_account), formHelper.getString(R.string.regular_type_iban), formHelper.getString(R.string.text_assistant_type_card));
        // FromAccountChangeHandler is attached only here; the target and amount fields share the
        // separate changeHandler instance created above.
        transactionTypeButton.setValue(selectedType);
        transactionTypeButton.setScopeChangeHandler(new FromAccountChangeHandler());
        transactionTypeButton.setShouldDrawSeparator(false);
        components.add(transactionTypeButton);
        components.add(new ComponentSpaceSeparator("tag_trans_type_separator"));

        ComponentDropSide branchSelection = new ComponentDropSide<>("tag_branch", formHelper.getString(R.string.sube),
                formHelper.getString(R.string.sube), new CityBranchDataProvider((byte) 0));
        branchSelection.setInputValidator(new ValidatorNotNull());
        // Each target field is visible only for its own index: for selectedType 1 the branch,
        // account number and card fields are hidden and only the IBAN field shows.
        branchSelection.setHidden(selectedType != 0);
        branchSelection.setScopeChangeHandler(changeHandler);
        branchSelection.setIsSearchable(true);
        // The branch is prefilled only when the rule's target account has one; codes are narrowed
        // to int to build the BranchModel.
        if (inputs != null && inputs.toAccount != null && inputs.toAccount.getBranch() != null) {
            Branch branch = inputs.toAccount.getBranch();
            branchSelection.setValue(new BranchModel((int) branch.getCode(), branch.getName(),
                    (int) branch.getCity().getCode(), branch.getCity().getName()));
        }
        components.add(branchSelection);

        ComponentAccountNumber accountNumber = new ComponentAccountNumber("tag_account_no");
        accountNumber.init();
        accountNumber.setScopeChangeHandler(changeHandler);
        accountNumber.setHidden(selectedType != 0);
        if (inputs != null && inputs.toAccount != null) {
            accountNumber.setValue(new ComponentAccountNumber.AccountNumberInputModel(inputs.toAccount.getNumber(),
                    "" + inputs.toAccount.getOrder()));
        }
        // The hint uses only the sender account type, but is set only when the currency is present
        // as well.
        if (fromAccount != null && fromAccount.getAccount().getType() != null
                && fromAccount.getAccount().getCurrency() != null) {
            accountNumber.setHint(fromAccount.getAccount().getType());
        }
        components.add(accountNumber);

        ComponentIbanEditText ibanText = new ComponentIbanEditText("tag_iban", formHelper.getString(R.string.money_transfers_14));
        ibanText.setHidden(selectedType != 1);
        ibanText.setScopeChangeHandler(changeHandler);
        ibanText.setInputValidator(new ValidatorNotNull());
        if (inputs != null && inputs.iban != null) {
            ibanText.setValue(inputs.iban);
        }
        components.add(ibanText);

        ComponentCardNumberEditText cardNumberText = new ComponentCardNumberEditText("tag_card_no",
                formHelper.getString(R.string.cards_card_number));
        cardNumberText.setHidden(selectedType != 2);
        cardNumberText.setScopeChangeHandler(changeHandler);
        cardNumberText.setInputValidator(new ValidatorNotNull());
        if (inputs != null && inputs.card != null) {
            // The stored card number is replaced in place with what convertViaConverter returns
            // for the application's crypt object, so inputs.card holds the converted number from
            // here on.
            inputs.card.setCardNumber(AmountFormatter2.convertViaConverter(inputs.card.getCardNumber(),
                    INGApplication.getInstance().crypt));
            cardNumberText.setValue(inputs.card);
        }
        components.add(cardNumberText);

        ComponentAmountView amountView = new ComponentAmountView("tag_amount", formHelper.getString(R.string.text_assistant_transfer_amount));
        amountView.setScopeChangeHandler(changeHandler);
        amountView.setInputValidator(new ValidatorAmount());
        components.add(amountView);
        if (inputs != null && inputs.amount != null) {
            // Currency is set before the amount, so the value is applied with the rule's currency
            // already in place.
            amountView.setCurrency(inputs.amount.getCurrency());
            amountView.setValue(inputs.amount);
        }

        // Labels are indexed 0 to 4 in the same order as the mapping below: Rent 0, OfficeRent 1,
        // OtherRents 2, ECommerce 3, OtherPayments 4.
        ArrayList paymentTypes = new ArrayList<>();
        paymentTypes.add(formHelper.getString(R.string.eft_payment_type_rent));
        paymentTypes.add(formHelper.getString(R.string.eft_payment_type_office_rent));
        paymentTypes.add(formHelper.getString(R.string.eft_payment_type_other_rents));
        paymentTypes.add(formHelper.getString(R.string.payment_type_ecommerce));
        paymentTypes.add(formHelper.getString(R.string.payment_type_other));
        // Index 4 is also the fallback when the payment type is null or none of the listed ones,
        // for example a rule with no type opens on the last label.
        int selectedPaymentType = 4;
        if (inputs != null) {
            if (inputs.paymentType == PaymentType.Rent) {
                selectedPaymentType = 0;
            } else if (inputs.paymentType == PaymentType.OfficeRent) {
                selectedPaymentType = 1;
            } else if (inputs.paymentType == PaymentType.OtherRents) {
                selectedPaymentType = 2;
            } else if (inputs.paymentType == PaymentType.ECommerce) {
                selectedPaymentType = 3;
            } else if (inputs.paymentType == PaymentType.OtherPayments) {
                selectedPaymentType = 4;
            }
        }
        ComponentDropSide paymentTypeSelection = new ComponentDropSide<>("tag_payment_type",
                formHelper.getString(R.string.payment_type), paymentTypes, formHelper.getString(R.string.payment_type),
                selectedPaymentType, formHelper.getString(R.string.payment_type_other));
        paymentTypeSelection.setScopeChangeHandler(changeHandler);
        // Payment type is hidden for the card target, matching showConfirmation, which omits the
        // payment type row when only a card is set.
        paymentTypeSelection.setHidden(selectedType == 2);
        paymentTypeSelection.setValue(paymentTypes.get(selectedPaymentType));
        components.add(paymentTypeSelection);

        ComponentEditText descriptionText = new ComponentEditText("tag_desc", formHelper.getString(R.string.FORM_DESCRIPTION), "");
        // Description is limited to 30 characters.
        descriptionText.setMaxLength(30);
        if (inputs != null) {
            descriptionText.setValue(inputs.description);
        }
        components.add(descriptionText);

        // A single pass handles both cases: the sender picker is locked for a linked smart action,
        // and the amount field is dropped when the rule hides the amount. The break right after
        // remove ends iteration before the LinkedList iterator would see the modification; this
        // still covers both cases because the sender picker comes before the amount in the list.
        if (this.rule.isHideAmount() || this.actionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
            for (FormComponentAdapter component : components) {
                if (component.getTag().equals("tag_from_account")
                        && this.actionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
                    ComponentProductSelection selection = (ComponentProductSelection) component;
                    selection.setEditable(false);
                } else if (component.getTag().equals("tag_amount")
                        && this.rule.isHideAmount()) {
                    components.remove(component);
                    break;
                }
            }
        }

        // On update the target kind selector and its separator are hidden, so the transfer keeps
        // the target kind it was created with.
        if (this.actionType == AssistantIntents.OperationType.UPDATE) {
            for (FormComponentAdapter component : components) {
                if (component.getTag().equals("tag_trans_type")
                        || component.getTag().equals("tag_trans_type_separator")) {
                    component.setHidden(true);
                }
            }
        }

        ComponentAssistantRule headerRuleInfo = new ComponentAssistantRule(
                this.rule.getRuleIfDescription(),
                this.rule.getRuleThenDescription()
        );

        headerRuleInfo.setShouldDrawSeparator(false);
        // Inserted at index 0 so the rule summary sits above every other component, including the
        // focus receiver.
        components.add(0, headerRuleInfo);

        if (FrameContractStatus.Required == response.getStatus()) {
            this.frameContractCheckbox = new ComponentCheckbox(
                    "tag_frame_contract", this.context.getString(R.string.CONTRACT_CHECKBOX), false);

            // Tapping the link opens the contract screen with request code 4658; onActivityResult
            // turns that result into the checkbox value.
            this.frameContractCheckbox.setLinkClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public final void onClick(final ComponentCheckbox componentCheckbox) {
                    Intent intent = new Intent(AssistantActionTransferToOtherINGPresenter.this.context, ContractActivity.class);
                    intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                    getFormView().startActivityForResult(intent, 4658);
                }
            });

            this.frameContractCheckbox.setCheckboxClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public final void onClick(ComponentCheckbox component) {
                    // Plain toggle of the current value on each tap.
                    AssistantActionTransferToOtherINGPresenter.this.frameContractCheckbox.setValue(
                            !AssistantActionTransferToOtherINGPresenter.this.frameContractCheckbox.getValue());
                }
            });

            // Validated with ValidatorTrue and appended last, after the description field.
            this.frameContractCheckbox.setInputValidator(new ValidatorTrue());
            components.add(this.frameContractCheckbox);
        }

        // Updates get the secondary section button, inserts and linked actions the primary one.
        getFormView().openStep("TAG_INPUT", FormFragment.newInstance(
                "TAG_INPUT",
                components, null,
                this.actionType == AssistantIntents.OperationType.UPDATE
                        ? AssistantIntents.createSecondarySectionButton()
                        : AssistantIntents.createPrimarySectionButton()));
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle args) {
        if (tag.equals("TAG_INPUT")) {
            // Saved before any early return so the frame contract callback can rebuild inputs from
            // the same components.
            this.formComponents = components;

            // The rest of this branch is then done by onFrameContractSet once the contract call
            // answers.
            if (this.frameContractCheckbox != null && this.frameContractCheckbox.getValue()) {
                new CustomerFrameContractApi().setFrameContractStatus(this);
                return;
            }

            this.inputs = InternalTransferFormMapper.buildTransferRequest(components);

            if (this.inputs.fromAccount != null) {
                if (this.inputs.toAccount != null) {
                    // The receiving account takes the sender's type and category, and the amount
                    // is relabelled with the sender's currency, so the request is built in the
                    // sender account's terms whatever currency the amount field showed.
                    this.inputs.toAccount.setType(this.inputs.fromAccount.getType());
                    this.inputs.toAccount.setCategory(this.inputs.fromAccount.getCategory());
                }

                if (this.inputs.amount != null) {
                    this.inputs.amount.setCurrency(this.inputs.fromAccount.getCurrency());
                }
            }

            // Same priority as the form's initial selection: card, then IBAN, then target account.
            // If none of them is set, targetKind keeps its previous value.
            if (this.inputs.card != null) {
                this.targetKind = TransferTargetKind.CARD;
            } else if (this.inputs.iban != null) {
                this.targetKind = TransferTargetKind.IBAN;
            } else if (this.inputs.toAccount != null) {
                this.targetKind = TransferTargetKind.ACCOUNT;
            }

            // The OK result of this activity for request code 1002 continues the flow in
            // onActivityResult.
            AssistantIntents.startContractActivity(this.context);
            return;
        }

        if (tag.equals("TAG_CONFIRM")) {
            // Any action type other than UPDATE, linked smart actions included, is sent as an
            // insert.
            OaTransactionType transactionType = this.actionType == AssistantIntents.OperationType.UPDATE
                    ? OaTransactionType.Update : OaTransactionType.Insert;

            // The three branches build the same execute request from transactionId and rule and
            // differ only in the endpoint path. transactionId is unboxed, so showConfirmation must
            // have run first.
            switch (targetKind) {
                case ACCOUNT: {
                    ExecuteOrangeAssistantMoneyTransferRuleRequest request = new ExecuteOrangeAssistantMoneyTransferRuleRequest(
                            this.transactionId.longValue(), this.rule, transactionType);
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setTransactionId(this.transactionId);
                    request.setOaRuleModel(this.rule);
                    // onBeforeRequest runs first; if building or posting throws, onAfterRequest is
                    // called here to close that state, while normal answers go to the requester's
                    // execute and error handlers.
                    try {
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/other/execute",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.executeResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    }
                    break;
                }
                case IBAN: {
                    ExecuteOrangeAssistantMoneyTransferRuleRequest request = new ExecuteOrangeAssistantMoneyTransferRuleRequest(
                            this.transactionId.longValue(), this.rule, transactionType);
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setTransactionId(this.transactionId);
                    request.setOaRuleModel(this.rule);
                    try {
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/iban/execute",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.executeResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    }
                    break;
                }
                case CARD: {
                    ExecuteOrangeAssistantMoneyTransferRuleRequest request = new ExecuteOrangeAssistantMoneyTransferRuleRequest(
                            this.transactionId.longValue(), this.rule, transactionType);
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setTransactionId(this.transactionId);
                    request.setOaRuleModel(this.rule);
                    try {
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/debitcard/execute",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.executeResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            // Local alias for the inputs built on submit; each request below reads from it.
            final TransferRequestModel inputs = this.inputs;

            switch (targetKind) {
                case ACCOUNT: {
                    // Account target sends the receiving account, already given the sender's type
                    // and category on submit.
                    ConfirmOrangeAssistantMoneyTransferRuleRequest request = new ConfirmOrangeAssistantMoneyTransferRuleRequest();
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setOaRuleModel(this.rule);
                    request.setFromAccount(inputs.fromAccount);
                    request.setExplanation(this.inputs.description);
                    request.setPaymentType(inputs.paymentType);
                    request.setToAccount(inputs.toAccount);
                    request.setAmount(inputs.amount);
                    try {
                        // Same wrapping as the execute requests, but answers go to the requester's
                        // confirm handler.
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/other/confirm",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.confirmResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    }
                    break;
                }
                case IBAN: {
                    // IBAN target sends the IBAN in place of a receiving account.
                    ConfirmOrangeAssistantMoneyTransferRuleRequest request = new ConfirmOrangeAssistantMoneyTransferRuleRequest();
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setOaRuleModel(this.rule);
                    request.setFromAccount(inputs.fromAccount);
                    request.setPaymentType(inputs.paymentType);
                    request.setExplanation(this.inputs.description);
                    request.setAmount(inputs.amount);
                    request.setIban(inputs.iban);
                    try {
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/iban/confirm",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.confirmResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    }
                    break;
                }
                case CARD: {
                    Card card = inputs.card;
                    ConfirmOrangeAssistantMoneyTransferRuleRequest request = new ConfirmOrangeAssistantMoneyTransferRuleRequest();
                    request.setOaRuleModel(this.rule);
                    // Spaces inserted for display are stripped on the card object itself, so the
                    // number is sent as one run of digits.
                    card.setCardNumber(card.getCardNumber().replaceAll(" ", ""));
                    request.setDebitCard(card);
                    // The card number is sent encrypted and restored once the request is handed off
                    try {
                        // If encryption throws, the error is logged and the request is still built
                        // and posted.
                        request.getDebitCard().setCardNumber(INGApplication.getInstance().crypt.encrypt(card.getCardNumber()));
                    } catch (Exception e) {
                        e.getMessage();
                        ErrorLogger.logError();
                    }
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setFromAccount(inputs.fromAccount);
                    request.setPaymentType(inputs.paymentType);
                    request.setExplanation(this.inputs.description);
                    request.setDebitCard(card);
                    request.setAmount(inputs.amount);
                    try {
                        requester.callback.onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/moneytransfer/debitcard/confirm",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                requester.confirmResponseHandler, requester.errorCallback, request.getResponseType());
                    } catch (Exception e) {
                        requester.callback.onAfterRequest();
                    } finally {
                        try {
                            request.getDebitCard().setCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCardNumber()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                }
            }
        } else if ((requestCode == 4658)) {
            // Any result other than RESULT_OK leaves the box unticked, even if it was ticked
            // before the contract screen opened.
            this.frameContractCheckbox.setValue((resultCode == Activity.RESULT_OK ? true : false));
        }
    }

    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse response) {

        // Uses formComponents saved in onStepSubmit, since this callback gets no components of its
        // own.
        this.inputs = InternalTransferFormMapper.buildTransferRequest(this.formComponents);

        if (this.inputs.fromAccount != null) {
            if (this.inputs.toAccount != null) {
                this.inputs.toAccount.setType(this.inputs.fromAccount.getType());
                this.inputs.toAccount.setCategory(this.inputs.fromAccount.getCategory());
            }
            if (this.inputs.amount != null) {
                this.inputs.amount.setCurrency(this.inputs.fromAccount.getCurrency());
            }
        }

        if (this.inputs.card != null) {
            this.targetKind = TransferTargetKind.CARD;
        } else if (this.inputs.iban != null) {
            this.targetKind = TransferTargetKind.IBAN;
        } else if (this.inputs.toAccount != null) {
            this.targetKind = TransferTargetKind.ACCOUNT;
        }

        // Same hand-off as the direct submit path; the flow resumes in onActivityResult.
        AssistantIntents.startContractActivity(this.context);
    }

    @Override
    public void onStepCancel(String tag) {
    }

    @Override
    public final void showConfirmation(final long transactionId, Identification identification) {
        if (this.contextData != null) {
            this.contextData.put("status", "confirm");
        }

        trackAdobeState(this.analyticsKey, this.contextData, AdobeTracker.TrackingType.Firebase);

        this.transactionId = transactionId;
        // An absent identification gives an empty receiver name row rather than skipping it.
        final String receiverName = identification != null
                ? AmountFormatter2.formatName(identification.getFullName()) : "";
        // True when the rule does not hide the amount; only then is an amount row shown.
        final boolean hideAmount = !this.rule.isHideAmount();
        boolean showPaymentType = true;

        NSteppedFormView formView = getFormView();
        InternalTransferFormMapper formHelper = this.formHelper;
        TransferRequestModel inputs = this.inputs;
        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        components.add(new ComponentSimple(formHelper.context.getString(R.string.text_assistant_sender_account),
                AmountFormatter2.formatAccountNumber(inputs.fromAccount)));
        // Row order here is target account, then IBAN, then card. A card-only transfer shows the
        // masked card number and drops the payment type row, in line with the hidden payment type
        // field on the input step.
        if (inputs.toAccount != null) {
            components.add(new ComponentSimple(formHelper.context.getString(R.string.nyp_salary_col_account),
                    AmountFormatter2.formatAccountNumber(inputs.toAccount)));
        } else if (inputs.iban != null) {
            components.add(new ComponentSimple(formHelper.context.getString(R.string.text_assistant_receiver_iban),
                    inputs.iban.getFormattedValue()));
        } else {
            if (inputs.card != null) {
                components.add(new ComponentSimple(formHelper.context.getString(R.string.card_payment_card_number),
                        AmountFormatter2.maskCardNumber16(inputs.card.getCardNumber())));
            }
            showPaymentType = false;
        }
        components.add(new ComponentSimple(formHelper.context.getString(R.string.card_payment_card_holder), receiverName));
        if (hideAmount) {
            // Formatted with two decimals.
            components.add(new ComponentSimple(formHelper.context.getString(R.string.card_payment_amount),
                    AmountFormatter2.formatAmountWithDecimals(inputs.amount, 2)));
        }
        if (showPaymentType) {
            String paymentTypeText = "";
            // Types not listed leave the row text empty; the row is still added.
            switch (inputs.paymentType) {
                case Rent:
                    paymentTypeText = formHelper.context.getString(R.string.eft_payment_type_rent);
                    break;
                case OfficeRent:
                    paymentTypeText = formHelper.context.getString(R.string.eft_payment_type_office_rent);
                    break;
                case OtherRents:
                    paymentTypeText = formHelper.context.getString(R.string.eft_payment_type_other_rents);
                    break;
                case OtherPayments:
                    paymentTypeText = formHelper.context.getString(R.string.payment_type_other);
                    break;
                case ECommerce:
                    paymentTypeText = formHelper.getString(R.string.payment_type_ecommerce);
                    break;
                default:
                    break;
            }
            components.add(new ComponentSimple(formHelper.context.getString(R.string.payment_type), paymentTypeText));
        }
        String description = inputs.description;
        // Null and empty descriptions are both left out.
        if (description != null && !description.isEmpty()) {
            components.add(new ComponentSimple(formHelper.context.getString(R.string.card_payment_explanation_row), description));
        }

        // Previous and confirm buttons; confirming returns to onStepSubmit with TAG_CONFIRM.
        formView.openStep(
                "TAG_CONFIRM",
                FormFragment.newInstance(
                        "TAG_CONFIRM",
                        components,
                        FormFragment.SectionButton.previousButton(),
                        FormFragment.SectionButton.confirmButton()
                )
        );
    }

    @Override
    public final void showSuccess() {
        if (this.contextData != null) {
            this.contextData.put("status", "ok");
        }

        trackAdobeState(this.analyticsKey, this.contextData, AdobeTracker.TrackingType.Firebase);

        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(
                    this.context,
                    this.arguments,
                    getTitle(),
                    this.context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS),
                    this.context.getString(R.string.OK),
                    1, null);

            return;
        }

        AssistantIntents.showSuccessScreen(
                this.context,
                this.arguments,
                getTitle(),
                this.context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS),
                this.context.getString(R.string.make_new_transaction),
                0,
                TransactionType.InsertOARule);
    }

    @Override
    public final void onExecutionFailed(CompositionResponse response) {
    }

    @Override
    public final void showExecutionResult(final CompositionResponse result) {
        AssistantIntents.showConfirmDialog(this.context, result.getHeader().getResponseMessage(), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                if (result.getResponse() instanceof ConfirmOrangeAssistantMoneyTransferRuleResponse) {
                    ConfirmOrangeAssistantMoneyTransferRuleResponse response = (ConfirmOrangeAssistantMoneyTransferRuleResponse) result.getResponse();
                    long transactionId = response.getTransactionId();
                    Identification beneficiaryIdentification = response.getBeneficiaryIdentification();
                    response.getSenderIdentification();
                    showConfirmation(transactionId, beneficiaryIdentification);
                }
            }
        });
    }
}
