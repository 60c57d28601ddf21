/*
 * Drives a two-step form that creates or updates an assistant rule moving salary into one of the
 * customer's own accounts. onCreate reads the rule, operation type and analytics data from the
 * bundle. onReady asks for the frame contract status, and its callback builds the input step,
 * prefilled from the rule's action and parameter lists. Submitting the input step calls
 * AssistantIntents.startContractActivity; an OK result under request 1002 sends the confirm call,
 * whose response stores the transaction id and opens the confirm step. Submitting that step
 * executes the rule and shows a success screen, with analytics tracked at load, confirm and
 * execute.
 */
package com.dorvevel.ingmobil.activity.assistant.actions;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.networking.model.common.AccountListItem;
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
import unnamed.SetFrameContractCallback;

public class AssistantActionTransferSalaryPresenter extends NSteppedFormPresenter implements CustomerFrameContractCallback, SetFrameContractCallback, OaMoneyTransferRuleApi.OwnMoneyTransferCallback {
    /**
     * Set in onCreate; getTitle and every step builder read it, so onCreate must run before
     * onReady.
     */
    private Context context;
    /**
     * Stays INSERT unless the bundle carries UPDATE; it picks the input button label, the execute
     * transaction type and which success screen is shown.
     */
    private AssistantIntents.OperationType actionType;
    /**
     * onCustomerFrameContract dereferences the rule without a check, so the bundle must hold
     * param_rule before that callback arrives.
     */
    private OaRuleModel rule;
    /**
     * Kept only to hand on to the success screen.
     */
    private Bundle savedState;
    /**
     * Filled from the confirm response and sent back with the execute call; it stays 0 until a
     * confirm response arrives.
     */
    private int transactionId;
    private ComponentEditText description;
    private String analyticsKey;
    /**
     * May be null. Its "status" entry is overwritten with "confirm" and then "ok" before the
     * matching tracking calls.
     */
    private Map<String, Object> contextData;
    /**
     * Created when the input step is built; onActivityResult and onConfirmResponse read it, so the
     * input step must exist first.
     */
    private ComponentProductSelection productSelection;
    /**
     * Null unless the frame contract status is Required; onStepSubmit treats a null checkbox the
     * same as an unchecked one.
     */
    private ComponentCheckbox frameContractCheckbox;

    public AssistantActionTransferSalaryPresenter(NSteppedFormView formView) {
        super(formView);
        actionType = AssistantIntents.OperationType.INSERT;
    }

    @Override
    public void onCreate(Context context, Bundle savedInstanceState) {
        super.onCreate(context, savedInstanceState);
        this.context = context;
        this.savedState = savedInstanceState;

        // containsKey is called on the bundle directly, so onCreate needs a non-null bundle.
        if (savedInstanceState.containsKey("param_rule")) {
            this.rule = (OaRuleModel) savedInstanceState.getSerializable("param_rule");
        }
        if (savedInstanceState.containsKey("paramAssistantPageActionType")) {
            this.actionType = (AssistantIntents.OperationType) savedInstanceState.getSerializable("paramAssistantPageActionType");
        }
        if (savedInstanceState.containsKey("KEY_FIREBASE_ANALYTICS"))
            analyticsKey = savedInstanceState.getString("KEY_FIREBASE_ANALYTICS");
        if (savedInstanceState.containsKey("KEY_CONTEXT_DATA"))
            contextData = (Map<String, Object>) savedInstanceState.getSerializable("KEY_CONTEXT_DATA");
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.text_assistant_smart_action);
    }

    @Override
    public void onReady() {
        // The first tracking call at load, made before any status entry is written.
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);

        CustomerFrameContractApi frameContractApi = new CustomerFrameContractApi();
        // The answer arrives in onCustomerFrameContract; no step is shown until then.
        frameContractApi.getFrameContractStatus(this);
    }

    @Override
    public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> components, Bundle values) {
        if (stepTag.equals("TAG_INPUT")) {
            // Both branches end in startContractActivity. The checked branch first records the
            // frame contract and continues in onFrameContractSet.
            if (frameContractCheckbox == null || !frameContractCheckbox.getValue()) {
                AssistantIntents.startContractActivity(this.context);
            } else {
                CustomerFrameContractApi frameContractApi = new CustomerFrameContractApi();
                frameContractApi.setFrameContractStatus(this);
            }
        } else if (stepTag.equals("TAG_CONFIRM")) {
            OaMoneyTransferRuleApi ruleApi = new OaMoneyTransferRuleApi();
            // UPDATE maps to Update; INSERT, the default, maps to Insert.
            OaTransactionType oaTransactionType = actionType == AssistantIntents.OperationType.UPDATE ? OaTransactionType.Update : OaTransactionType.Insert;
            // Uses the transaction id stored by the preceding confirm response.
            ruleApi.executeOwnMoneyTransfer(transactionId, rule, oaTransactionType, this);
        }
    }

    @Override
    public void onStepCancel(String stepTag) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Sends the rule with the raw account number of the selected product and the description
        // text. The answer comes back through onConfirmResponse or onErrorResponse.
        if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
            OaMoneyTransferRuleApi ruleApi = new OaMoneyTransferRuleApi();
            ruleApi.confirmOwnMoneyTransfer(rule, null, this.productSelection.getValue().getAccount().getAccount(), null, description.getValue(), this);
        } else if (requestCode == 4658) {
            if (resultCode == Activity.RESULT_OK) {
                frameContractCheckbox.setValue(true);
            } else {
                frameContractCheckbox.setValue(false);
            }
        }
    }

    @Override
    public void onCompositionResponse(CompositionResponse errorResponse) {
        //Ignore
    }

    @Override
    public void onErrorResponse(final CompositionResponse errorResponse) {
        // When the dialog is clicked, the flow continues to the confirm step with the payload of
        // the answer, when that payload is a confirm response.
        AssistantIntents.showConfirmDialog(context, errorResponse.getHeader().getResponseMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (errorResponse.getResponse() instanceof ConfirmOrangeAssistantMoneyTransferRuleResponse) {
                    onConfirmResponse((ConfirmOrangeAssistantMoneyTransferRuleResponse) errorResponse.getResponse());
                }
            }
        });
    }

    @Override
    public void onConfirmResponse(ConfirmOrangeAssistantMoneyTransferRuleResponse response) {
        // Marks the analytics context as having reached the confirm stage.
        if (contextData != null)
            contextData.put("status", "confirm");
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);
        // Kept for the execute call made when the confirm step is submitted.
        this.transactionId = response.getTransactionId();


        LinkedList<FormComponentAdapter> componentAdapters = new LinkedList<>();
        // The account row is always shown. The description row is added only when the text is
        // non-null and non-empty, so a blank description yields a one-row summary.
        componentAdapters.add(new ComponentSimple(context.getString(R.string.nyp_salary_col_account), AmountFormatter2.formatAccountNumber(this.productSelection.getValue().getAccount().getAccount())));
        if (description.getValue() != null && !description.getValue().isEmpty()) {
            componentAdapters.add(new ComponentSimple(context.getString(R.string.card_payment_explanation_row), description.getValue()));
        }

        NSteppedFormView formView = getFormView();
        // The confirm button submits under TAG_CONFIRM, which onStepSubmit turns into the execute
        // call.
        FormFragment fragment = FormFragment.newInstance(
                "TAG_CONFIRM",
                componentAdapters,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton()
        );
        formView.openStep("TAG_CONFIRM", fragment);
    }

    @Override
    public void onExecuteResponse(CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse> response) {
        if (contextData != null)
            contextData.put("status", "ok");
        trackAdobeState(analyticsKey, contextData, AdobeTracker.TrackingType.Firebase);
        // An update passes the OK label with 1 and no transaction type. An insert passes the
        // new-transaction label with 0 and InsertOARule.
        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(context, this.savedState, getTitle(),
                    context.getString(R.string.ASISTAN_ACTION_UPDATE_SUCCESS),
                    context.getString(R.string.OK),
                    1,
                    null);

        } else {
            AssistantIntents.showSuccessScreen(context, this.savedState, getTitle(),
                    context.getString(R.string.ASISTAN_ACTION_INSERT_SUCCESS),
                    context.getString(R.string.make_new_transaction), 0,
                    TransactionType.InsertOARule);
        }
    }

    @Override
    public void onCustomerFrameContract(GetCustomerFrameContractResponse response) {
        LinkedList<FormComponentAdapter> cmpList = new LinkedList<>();
        // Copies the action list so that adding the parameters does not change the rule's own
        // list. Actions come first, so a later parameter of the same type overwrites an earlier
        // prefill.
        List<OaComponentModel> components = new LinkedList<>(rule.getActionList());
        components.addAll(rule.getParameterList());

        ComponentAssistantRule componentAssistantRule = new ComponentAssistantRule(rule.getRuleIfDescription(), rule.getRuleThenDescription());
        componentAssistantRule.setShouldDrawSeparator(false);
        cmpList.add(componentAssistantRule);

        ComponentSpaceSeparator componentSpaceSeparator = new ComponentSpaceSeparator(12);
        componentSpaceSeparator.setShouldDrawSeparator(false);
        cmpList.add(componentSpaceSeparator);

        ComponentSectionTitle title = new ComponentSectionTitle("tag_section_title_to_account", context.getString(R.string.TRANSFER_TO_ACCOUNT));
        title.setShouldDrawSeparator(false);
        cmpList.add(title);

        productSelection = new ComponentProductSelection("tagToAccount");
        // Default account list type; a ToAccount item below replaces it with the type named by its
        // filter key.
        productSelection.setAccountListTransactionType(TransactionType.IntraBankToOwnAccount);
        productSelection.setInputValidator(new ValidatorNotNull());
        productSelection.setScopeChangeHandler(new ProductSelectionStateHandler());
        productSelection.setShouldDrawSeparator(false);
        productSelection.setArrowVisible(true);
        productSelection.setIconVisible(false);
        cmpList.add(productSelection);

        cmpList.add(new ComponentSpaceSeparator());

        this.description = new ComponentEditText("tag_desc", this.context.getString(R.string.FORM_DESCRIPTION), "");
        // Caps the free-text description at 30 characters.
        this.description.setMaxLength(30);
        cmpList.add(this.description);

        // The checkbox is added only for a Required status, and ValidatorTrue requires it to be
        // ticked.
        if (FrameContractStatus.Required == response.getStatus()) {

            frameContractCheckbox = new ComponentCheckbox("tag_frame_contract", context.getString(R.string.CONTRACT_CHECKBOX), false);
            frameContractCheckbox.setLinkClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox component) {
                    Intent frameContractIntent = new Intent(context, ContractActivity.class);
                    frameContractIntent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
                    // The result is handled under request code 4658 in onActivityResult.
                    getFormView().startActivityForResult(frameContractIntent, 4658);
                }
            });

            frameContractCheckbox.setCheckboxClickListener(new ComponentCheckbox.ClickHandler() {
                @Override
                public void onClick(ComponentCheckbox component) {
                    // Each tap flips the stored value, so two taps restore the original state.
                    frameContractCheckbox.setValue(!frameContractCheckbox.getValue());
                }
            });

            frameContractCheckbox.setInputValidator(new ValidatorTrue());
            cmpList.add(frameContractCheckbox);
        }

        for (OaComponentModel item : components) {
            // A new Gson with the Date adapter is built for every item.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(Date.class, new DateTypeAdapter())
                    .create();
            // Round-trips the component value through JSON so that a generic value can be read
            // back as a typed AccountListItem or String. The value is serialized even when null,
            // but it is parsed only when non-null.
            String json = gson.toJson(item.getComponentValue());

            if (item.getOaComponentType() == OaComponentType.ToAccount) {
                // The filter is cast to String and mapped to a transaction type with fromKey.
                productSelection.setAccountListTransactionType(TransactionType.fromKey((String) item.getComponentFilter()));
                if (item.getComponentValue() != null) {
                    AccountListItem value = gson.fromJson(json, AccountListItem.class);
                    ComponentProductSelection.ProductSelectionModel model = new ComponentProductSelection.ProductSelectionModel(value);
                    productSelection.setValue(model);
                }
            } else if (item.getOaComponentType() == OaComponentType.Explanation) {
                if (item.getComponentValue() != null) {
                    // Prefills the description from the rule's Explanation component.
                    description.setValue(gson.fromJson(json, String.class));
                }
            }

        }

        NSteppedFormView formView = getFormView();
        // The first step has no previous button. Its single button reads add or update according
        // to actionType.
        FormFragment fragment = FormFragment.newInstance(
                "TAG_INPUT",
                cmpList,
                null,
                new FormFragment.SectionButton(actionType == AssistantIntents.OperationType.UPDATE ? R.string.text_assistant_update : R.string.text_assistant_add, true)
        );
        formView.openStep("TAG_INPUT", fragment);
    }

    @Override
    public void onFrameContractSet(SetCustomerFrameContractResponse response) {
        // Once the frame contract is recorded, the flow continues exactly as the unchecked branch
        // of onStepSubmit does.
        AssistantIntents.startContractActivity(this.context);
    }
}
