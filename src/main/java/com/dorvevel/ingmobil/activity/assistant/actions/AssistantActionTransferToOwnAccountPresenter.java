/*
 * Drives a two-step form that creates, updates or links an assistant rule whose action moves money
 * between the customer's own accounts. onCreate reads the rule, operation type, analytics key and
 * tracking map from the bundle. onReady asks for the frame-contract status, and that callback
 * builds the input step, pre-filling fields from the rule's models. Submitting input leads to the
 * contract screen, and a RESULT_OK with request code 1002 sends a confirm request whose response
 * stores a transaction id and opens a summary step. Submitting the summary executes the rule with
 * that id and then shows a success screen.
 */
package com.dorvevel.ingmobil.activity.assistant.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorAmountCheck;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaComponentType;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.AssistantIntents;
import unnamed.CustomerFrameContractApi;
import unnamed.CustomerFrameContractCallback;
import unnamed.DateTypeAdapter;
import unnamed.OaMoneyTransferRuleApi;
import unnamed.ProductSelectionStateHandler;
import unnamed.NotifyChannelHandler;
import unnamed.SetFrameContractCallback;

/**
 * Implements three callback interfaces so that every network call here can pass this presenter as
 * its listener. The two form steps are told apart by their tags, TAG_INPUT and TAG_CONFIRM, which
 * onStepSubmit switches on.
 */
public class AssistantActionTransferToOwnAccountPresenter extends NSteppedFormPresenter
        implements CustomerFrameContractCallback, SetFrameContractCallback, OaMoneyTransferRuleApi.OwnMoneyTransferCallback {

    /**
     * Set in onCreate and used for strings, intents and dialogs, so onCreate must run before any
     * other method here reads it.
     */
    private Context appContext;
    /**
     * May stay null. When present, its status key is overwritten with confirm and later ok, just
     * before each of those tracking calls.
     */
    private Map<String, Object> contextData;
    private String analyticsKey;

    /**
     * Read without a null check when the input step is built, so the bundle must carry param_rule.
     */
    private OaRuleModel rule;

    /**
     * The whole creation bundle, passed on to the success screen.
     */
    private Bundle initialState;

    /**
     * Components are kept as fields because later callbacks read their values after the input step
     * is built. amountView stays null when the rule hides the amount, and frameContractCheckbox
     * stays null unless the contract is required.
     */
    private ComponentProductSelection fromAccountSelection;
    private ComponentProductSelection toAccountSelection;
    private ComponentAmountView amountView;
    private ComponentEditText descriptionField;
    private ComponentCheckbox frameContractCheckbox;
    /**
     * Defaults to INSERT when the bundle has no type. UPDATE changes the button label, the execute
     * transaction type and the success screen. LINK_SMART_ACTION locks the source account and may
     * fill it from the related rule.
     */
    private AssistantIntents.OperationType actionType = AssistantIntents.OperationType.INSERT;

    /**
     * Zero until onConfirmResponse stores the server's id; the TAG_CONFIRM submit sends it back
     * with the execute request.
     */
    private int transactionId;

    public AssistantActionTransferToOwnAccountPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        this.appContext = context;
        this.initialState = bundle;

        // Each value is read only when its key exists, so a missing key leaves the field at its
        // default: null, or INSERT for the type.
        if (bundle.containsKey("param_rule")) {
            rule = (OaRuleModel) bundle.getSerializable("param_rule");
        }

        if (bundle.containsKey("paramAssistantPageActionType")) {
            actionType =
                    (AssistantIntents.OperationType) bundle.getSerializable("paramAssistantPageActionType");
        }

        if (bundle.containsKey("KEY_FIREBASE_ANALYTICS")) {
            analyticsKey = bundle.getString("KEY_FIREBASE_ANALYTICS");
        }

        if (bundle.containsKey("KEY_CONTEXT_DATA")) {
            // Unchecked cast. Later code puts entries into this map, so the stored map has to
            // accept writes.
            this.contextData = (Map<String, Object>) bundle.getSerializable("KEY_CONTEXT_DATA");
        }
    }

    @Override
    public String getTitle() {
        return appContext.getString(R.string.ASISTAN_HESAPLARARASI_ACTION);
    }

    @Override
    public void onReady() {
        // Tracks the screen before any data loads. The form itself is built only when the
        // contract-status callback arrives.
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);

        CustomerFrameContractApi api = new CustomerFrameContractApi();
        api.getFrameContractStatus(this);
    }

    @Override
    public final void onCustomerFrameContract(GetCustomerFrameContractResponse response) {
        // Builds the input step. The rule's action models are placed ahead of its parameter
        // models, and the loop below fills fields in that order.
        LinkedList<FormComponentAdapter> components = new LinkedList<>();

        List<OaComponentModel> pList = new LinkedList<>(rule.getActionList());
        pList.addAll(rule.getParameterList());


        ComponentAssistantRule assistantRuleInfo = new ComponentAssistantRule(rule.getRuleIfDescription(), rule.getRuleThenDescription());
        assistantRuleInfo.setShouldDrawSeparator(false);
        components.add(assistantRuleInfo);

        ComponentSpaceSeparator separator = new ComponentSpaceSeparator(12.0f);
        separator.setShouldDrawSeparator(false);
        components.add(separator);

        ComponentSectionTitle fromAccountTitle = new ComponentSectionTitle("tag_section_title_from_account", appContext.getString(R.string.TRANSFER_FROM_ACCOUNT));
        fromAccountTitle.setShouldDrawSeparator(false);
        components.add(fromAccountTitle);

        fromAccountSelection = new ComponentProductSelection("tagFromAccount");
        // Default account filter, replaced below by the filter of a FromAccount model when the
        // rule has one.
        fromAccountSelection.setAccountListTransactionType(TransactionType.IntraBankToOwnAccount);
        fromAccountSelection.setInputValidator(new ValidatorNotNull());
        fromAccountSelection.setShouldDrawSeparator(false);
        fromAccountSelection.setArrowVisible(true);
        fromAccountSelection.setIconVisible(false);
        // When linking a smart action the source account cannot be changed; only the target stays
        // editable.
        if (actionType == AssistantIntents.OperationType.LINK_SMART_ACTION)
            fromAccountSelection.setEditable(false);
        components.add(fromAccountSelection);

        ComponentSectionTitle toAccountTitle = new ComponentSectionTitle("tag_section_title_to_account", appContext.getString(R.string.TRANSFER_TO_ACCOUNT));
        toAccountTitle.setShouldDrawSeparator(false);
        components.add(toAccountTitle);

        toAccountSelection = new ComponentProductSelection("tagToAccount");
        toAccountSelection.setAccountListTransactionType(TransactionType.IntraBankToOwnAccount);
        toAccountSelection.setInputValidator(new ValidatorNotNull());
        toAccountSelection.setScopeChangeHandler(new ProductSelectionStateHandler());
        toAccountSelection.setShouldDrawSeparator(false);
        toAccountSelection.setArrowVisible(true);
        toAccountSelection.setIconVisible(false);
        components.add(toAccountSelection);

        components.add(new ComponentSpaceSeparator());

        if (!rule.isHideAmount()) {
            amountView = new ComponentAmountView("tag_amount", appContext.getString(R.string.TOBBLE_MONEY_TRANSFER_LIMIT_AMOUNT));
            amountView.setInputValidator(new ValidatorAmountCheck());
            amountView.setScopeChangeHandler(new NotifyChannelHandler());
            components.add(amountView);
        }

        descriptionField = new ComponentEditText("tag_desc", appContext.getString(R.string.FORM_DESCRIPTION), "");
        descriptionField.setMaxLength(30);
        components.add(descriptionField);

        // Shown only when the service reports the frame contract as required, with a validator
        // that expects it ticked. Its link and its box only change its value; neither submits the
        // step.
        if (FrameContractStatus.Required == response.getStatus()) {
            frameContractCheckbox = new ComponentCheckbox("tag_frame_contract", appContext.getString(R.string.CONTRACT_CHECKBOX), false);
            frameContractCheckbox.setLinkClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public final void onClick(ComponentCheckbox checkbox) {
                    Intent intent = new Intent(appContext, ContractActivity.class);
                    intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                    // Request code 4658 is matched in onActivityResult, which sets the tick from
                    // the contract screen's result.
                    getFormView().startActivityForResult(intent, 4658);
                }
            });
            frameContractCheckbox.setCheckboxClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox component) {
                    frameContractCheckbox.setValue(!frameContractCheckbox.getValue());
                }
            });
            frameContractCheckbox.setInputValidator(new ValidatorTrue());
            components.add(frameContractCheckbox);
        }

        for (OaComponentModel componentModel : pList) {
            // Each model value is written to JSON and read back as the concrete type the field
            // needs (account, amount or string), with dates going through DateTypeAdapter. A new
            // Gson instance is built for every model.
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
            String modelVal = gson.toJson(componentModel.getComponentValue());

            if (componentModel.getOaComponentType() == OaComponentType.FromAccount) {
                // The model's filter must be a String key, which TransactionType.fromKey turns
                // into the account-list type.
                fromAccountSelection.setAccountListTransactionType(TransactionType.fromKey((String) componentModel.getComponentFilter()));

                fromAccountSelection.shouldSelectDefaultAccount(true);

                if (componentModel.getComponentValue() != null) {
                    AccountListItem listItem = gson.fromJson(modelVal, AccountListItem.class);
                    ComponentProductSelection.ProductSelectionModel value = new ComponentProductSelection.ProductSelectionModel(listItem);
                    fromAccountSelection.setValue(value);
                } else if (actionType == AssistantIntents.OperationType.LINK_SMART_ACTION) {
                    if (rule.getRelatedRule() != null && rule.getRelatedRule().getParameterList() != null) {
                        List<OaComponentModel> relatedPList = rule.getRelatedRule().getParameterList();
                        for (OaComponentModel relatedComponentModel : relatedPList) {
                            if (relatedComponentModel != null && relatedComponentModel.getOaComponentType() == OaComponentType.FromAccount) {
                                String relatedModelVal = gson.toJson(relatedComponentModel.getComponentValue());
                                AccountListItem listItem = gson.fromJson(relatedModelVal, AccountListItem.class);
                                ComponentProductSelection.ProductSelectionModel value = new ComponentProductSelection.ProductSelectionModel(listItem);
                                fromAccountSelection.setValue(value);
                                break;

                            }
                        }
                    }
                }
            } else if (componentModel.getOaComponentType() == OaComponentType.ToAccount) {
                toAccountSelection.setAccountListTransactionType(TransactionType.fromKey((String) componentModel.getComponentFilter()));

                // Narrows the target list to the source's account type and currency, and excludes
                // the source itself. This needs the FromAccount model to come earlier in the loop;
                // if ToAccount comes first, no narrowing happens.
                if (fromAccountSelection != null && fromAccountSelection.getValue() != null
                        && fromAccountSelection.getValue().getAccount() != null
                        && fromAccountSelection.getValue().getAccount().getAccount() != null) {

                    toAccountSelection.setAccountType(fromAccountSelection.getValue().getAccount().getAccount().getType());
                    toAccountSelection.setCurrencyCode(fromAccountSelection.getValue().getAccount().getAccount().getCurrency().getCode());

                    toAccountSelection.setExcludedAccount(fromAccountSelection.getValue().getAccount());
                }
                if (componentModel.getComponentValue() != null) {
                    AccountListItem listItem = gson.fromJson(modelVal, AccountListItem.class);

                    ComponentProductSelection.ProductSelectionModel value = new ComponentProductSelection.ProductSelectionModel(listItem);
                    toAccountSelection.setValue(value);
                }
            } else if (componentModel.getOaComponentType() == OaComponentType.Amount) {
                // A stored amount is dropped when the rule hides the amount, since no amount field
                // exists then.
                if (componentModel.getComponentValue() != null && amountView != null) {
                    amountView.setValue(gson.fromJson(modelVal, Amount.class));
                }
            } else if (componentModel.getOaComponentType() == OaComponentType.Explanation) {
                if (componentModel.getComponentValue() != null) {
                    descriptionField.setValue(gson.fromJson(modelVal, String.class));
                }
            }
        }

        // The button reads UPDATE for updates and NEXT otherwise. The slot that holds the previous
        // button on the confirm step is null here.
        getFormView().openStep("TAG_INPUT", FormFragment.newInstance("TAG_INPUT", components,
                null, new FormFragment.SectionButton(
                        actionType == AssistantIntents.OperationType.UPDATE ? R.string.UPDATE : R.string.NEXT,
                        true)

        ));
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
        // The input submit does not request the transfer. With a ticked contract box it first
        // saves the frame contract, and onFrameContractSet then opens the contract screen. With no
        // box or an unticked one, the contract screen opens at once.
        if (tag.equals("TAG_INPUT")) {
            if (frameContractCheckbox != null && frameContractCheckbox.getValue()) {
                CustomerFrameContractApi api = new CustomerFrameContractApi();
                api.setFrameContractStatus(this);
            } else
                AssistantIntents.startContractActivity(appContext);
        } else if (tag.equals("TAG_CONFIRM")) {
            // Sends the stored transaction id and the rule as Update only for UPDATE; INSERT and
            // LINK_SMART_ACTION are both sent as Insert.
            OaMoneyTransferRuleApi api = new OaMoneyTransferRuleApi();
            api.executeOwnMoneyTransfer(transactionId, rule,
                    actionType == AssistantIntents.OperationType.UPDATE ? OaTransactionType.Update : OaTransactionType.Insert,
                    this);
        }
    }

    @Override
    public void onStepCancel(String tag) {

    }

    @Override
    public final void onFrameContractSet(SetCustomerFrameContractResponse response) {
        // The contract screen opens only after the frame contract has been saved.
        AssistantIntents.startContractActivity(appContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result with code 1002 sends the confirm request built from the current field
        // values. Both account selections must hold values by then, while a hidden amount is sent
        // as null.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            OaMoneyTransferRuleApi api = new OaMoneyTransferRuleApi();
            api.confirmOwnMoneyTransfer(rule,
                    fromAccountSelection.getValue().getAccount().getAccount(),
                    toAccountSelection.getValue().getAccount().getAccount(),
                    amountView != null ? amountView.getValue() : null,
                    descriptionField.getValue(), this);

        } else if (requestCode == 4658) {
            // Code 4658 is started only from the checkbox link, so the checkbox exists here. Any
            // result other than RESULT_OK leaves it unticked.
            frameContractCheckbox.setValue(resultCode == Activity.RESULT_OK);
        }
    }

    @Override
    public final void onCompositionResponse(CompositionResponse response) {

    }

    @Override
    public final void onConfirmResponse(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {
        // Tracks the confirm stage with status set to confirm. When contextData is null, the
        // tracking call still runs with null.
        if (contextData != null) {
            contextData.put("status", "confirm");
        }
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);

        // Kept for the execute call made when the summary step is submitted.
        transactionId = response.getTransactionId();

        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        // Summary rows are read-only copies of the input values. The selections are read without
        // null checks, so both must be set when this runs.
        components.add(new ComponentSimple(appContext.getString(R.string.FROM),
                AmountFormatter2.formatAccountNumber(fromAccountSelection.getValue().getAccount().getAccount())));
        components.add(new ComponentSimple(appContext.getString(R.string.TO),
                AmountFormatter2.formatAccountNumber(toAccountSelection.getValue().getAccount().getAccount())));
        // The amount row appears only when an amount field exists, formatted with two decimals.
        if (amountView != null) {
            components.add(new ComponentSimple(appContext.getString(R.string.CREDIT_CARD_STATEMENT_AMOUNT),
                    AmountFormatter2.formatAmountWithDecimals(amountView.getValue(), 2)));
        }

        // The description row is skipped for both null and empty text.
        if (descriptionField.getValue() != null && !descriptionField.getValue().isEmpty()) {
            components.add(new ComponentSimple(appContext.getString(R.string.DESCRIPTION2),
                    descriptionField.getValue()));
        }

        // The confirm step gets a previous button and a confirm button, and its submit runs the
        // TAG_CONFIRM branch.
        getFormView().openStep("TAG_CONFIRM",
                FormFragment.newInstance("TAG_CONFIRM", components,
                        FormFragment.SectionButton.previousButton(),
                        FormFragment.SectionButton.confirmButton()));

    }


    /**
     * Shows the response header's message in a confirm dialog, whatever kind of error payload came
     * back.
     */
    @Override
    public final void onErrorResponse(CompositionResponse response) {
        // Pressing the dialog button still opens the confirmation step with the payload carried in
        // the error response. This happens only when that payload is a confirm response.
        AssistantIntents.showConfirmDialog(appContext, response.getHeader().getResponseMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (response.getResponse() instanceof ConfirmOrangeAssistantMoneyTransferRuleResponse) {
                    onConfirmResponse((ConfirmOrangeAssistantMoneyTransferRuleResponse) response.getResponse());
                }
            }
        });
    }



    @Override
    public final void onExecuteResponse(CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse> response) {
        // Marks the tracked status as ok before the final tracking call, as onConfirmResponse does
        // with confirm.
        if (contextData != null) {
            contextData.put("status", "ok");
        }
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);

        // Updates end here with their own message and an OK button. The return keeps the insert
        // screen from also opening.
        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(appContext, initialState, getTitle(), appContext.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS), appContext.getString(R.string.OK), 1, null);
            return;
        }
        // Inserts and links share the insert message, a second button label, the value 0 and the
        // InsertOARule transaction type.
        AssistantIntents.showSuccessScreen(appContext, initialState, getTitle(),
                appContext.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS),
                appContext.getString(R.string.YINE_DE_AL),
                0,
                TransactionType.InsertOARule);
    }


}
