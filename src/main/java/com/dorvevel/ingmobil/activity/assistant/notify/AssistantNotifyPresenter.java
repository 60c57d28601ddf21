/*
 * Drives a form for creating or editing an assistant rule's notification settings. onCreate must
 * run first: it reads the rule, the insert-or-update mode and optional tracking data from the
 * Bundle into fields that every other method reads. onReady builds the form's components from the
 * rule's parameter and action lists and opens a single form step. onStepSubmit copies the entered
 * values back into those same rule component models and sends the rule to be inserted or updated.
 * The success callbacks record an ok status for tracking and open a success screen.
 */
package com.dorvevel.ingmobil.activity.assistant.notify;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantNotify;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSectionTitle;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.networking.model.common.Currency;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaComponentType;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.AdobeTracker;
import unnamed.AssistantCallbacks;
import unnamed.AssistantIntents;
import unnamed.CurrencyRateHandler;
import unnamed.FormComponentFactory;
import unnamed.NotifyChannelHandler;

/**
 * Implements DecisionCallback so it can pass itself to AssistantCallbacks when saving the rule.
 */
public class AssistantNotifyPresenter extends NSteppedFormPresenter implements AssistantCallbacks.DecisionCallback {
    /**
     * Set in onCreate; getTitle, onReady and the toast in onStepSubmit all dereference it, so none
     * of them may run before onCreate.
     */
    private Context context;
    /**
     * The rule being edited; its parameter and action component models are both the source of the
     * form fields in onReady and the objects that onStepSubmit writes the entered values into.
     */
    private OaRuleModel rule;
    /**
     * The INSERT default is replaced by whatever the Bundle holds; a missing entry gives null,
     * which every check below treats like INSERT because they compare only against UPDATE.
     */
    private AssistantIntents.OperationType actionType = AssistantIntents.OperationType.INSERT;
    /**
     * Kept so the success screen receives the same Bundle this presenter was created with.
     */
    private Bundle bundle;
    private String trackingName;
    /**
     * May stay null when the Bundle lacks the key; the success methods check for null before
     * adding the status entry.
     */
    private Map<String, Object> contextData;

    public AssistantNotifyPresenter(NSteppedFormView nSteppedFormView) {
        super(nSteppedFormView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);

        this.context = context;
        this.bundle = bundle;
        // Cast without checks; a missing rule leaves the field null, which makes onReady build no
        // form.
        rule = (OaRuleModel) bundle.getSerializable("param_rule");
        actionType = (AssistantIntents.OperationType) bundle.getSerializable("paramAssistantPageActionType");

        // Both tracking fields are optional; when absent they stay null and are passed to
        // trackAdobeState as they are.
        if (bundle.containsKey("KEY_FIREBASE_ANALYTICS"))
            trackingName = bundle.getString("KEY_FIREBASE_ANALYTICS");

        if (bundle.containsKey("KEY_CONTEXT_DATA"))
            contextData = (Map<String, Object>) bundle.getSerializable("KEY_CONTEXT_DATA");
    }

    /**
     * Maps form fields back into the rule by walking the rule's parameters and then its actions,
     * finding the adapter with the matching tag and storing its value on the model; models whose
     * type is null or has no case here, or whose tag is not found, keep their previous value.
     */
    @Override
    public void onStepSubmit(String tag_or_fragment, LinkedList<FormComponentAdapter> components, Bundle result) {
        // Order matters: parameters come before actions, so an account or card chosen earlier in
        // the list sets the currency before an Amount entry reads it.
        List<OaComponentModel> oaComponentModelList = new ArrayList<>();
        oaComponentModelList.addAll(rule.getParameterList());
        oaComponentModelList.addAll(rule.getActionList());

        boolean emailError = false;
        // Amount applies this only when both its symbol and name are non-null; an account or card
        // entry earlier in the list replaces it with the selected product's currency, e.g.
        // [FromAccount, Amount] gives the amount that account's currency.
        Currency currency = new Currency();


        for (OaComponentModel component : oaComponentModelList) {
            if (component.getOaComponentType() != null) {
                switch (component.getOaComponentType()) {
                    case Push:
                        // Each case scans the adapters for its tag; the inner break stops at the
                        // first match and the outer break leaves the switch, so a later adapter
                        // with the same tag is ignored.
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagPush")) {
                                ComponentCheckbox componentCheckbox = (ComponentCheckbox) adapter;
                                component.setComponentValue(componentCheckbox.getValue());
                                break;
                            }
                        }

                        break;
                    case Sms:
                        for (FormComponentAdapter adapter : components) {

                            if (adapter.getTag().equals("tagSms")) {
                                ComponentCheckbox componentCheckbox = (ComponentCheckbox) adapter;
                                component.setComponentValue(componentCheckbox.getValue());
                                break;
                            }
                        }
                        break;
                    case Email:
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagEmail")) {
                                ComponentEmail componentEmail = (ComponentEmail) adapter;
                                component.setComponentValue(componentEmail.getValue());
                                // Flags an error only when the email channel is ticked but the
                                // address is null or empty, e.g. ticked with "" sets it, unticked
                                // with "" does not; a later Email entry would overwrite this flag.
                                emailError = componentEmail.getChecked() && (component.getComponentValue() == null || component.getComponentValue().toString().isEmpty());
                                break;
                            }
                        }
                        break;
                    case FromAccount:
                        for (FormComponentAdapter adapter : components) {

                            if (adapter.getTag().equals("tagFromAccount")) {
                                ComponentProductSelection componentProductSelection = (ComponentProductSelection) adapter;
                                // FromAccount, ToAccount and CardModel each overwrite the running
                                // currency, so when several precede an Amount the last one
                                // processed wins.
                                currency = componentProductSelection.getValue().getAccount().getAccount().getCurrency();
                                component.setComponentValue(componentProductSelection.getValue().getAccount());
                                break;
                            }
                        }
                        break;
                    case ToAccount:
                        for (FormComponentAdapter adapter : components) {

                            if (adapter.getTag().equals("tagToAccount")) {
                                ComponentProductSelection componentProductSelection = (ComponentProductSelection) adapter;
                                currency = componentProductSelection.getValue().getAccount().getAccount().getCurrency();
                                component.setComponentValue(componentProductSelection.getValue().getAccount());
                                break;
                            }
                        }
                        break;
                    case CardModel:
                        for (FormComponentAdapter adapter : components) {

                            if (adapter.getTag().equals("tagCard")) {
                                ComponentProductSelection componentProductSelection = (ComponentProductSelection) adapter;
                                // For a card the currency comes from its available limit rather
                                // than from an account.
                                currency = componentProductSelection.getValue().getCard().getAvailableLimit().getCurrency();
                                component.setComponentValue(componentProductSelection.getValue().getCard());
                                break;
                            }
                        }
                        break;
                    case Amount:
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagAmount")) {
                                // The currency is set on the amount component's own value object
                                // before that object is stored on the model.
                                if(currency.getSymbol() != null && currency.getName() != null){
                                    ((ComponentAmountView) adapter).getValue().setCurrency(currency);
                                }
                                component.setComponentValue(((ComponentAmountView) adapter).getValue());
                                break;
                            }
                        }
                        break;
                    case Currency:
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagCurrency")) {
                                component.setComponentValue(((ComponentDropSide) adapter).getValue());
                                break;
                            }
                        }
                        break;
                    case CardSpendingType:
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagCardSpendingType")) {
                                component.setComponentValue(((ComponentDropSide) adapter).getValue());
                                break;
                            }
                        }
                        break;
                    case OrangeAccountInterestType:
                        for (FormComponentAdapter adapter : components) {
                            if (adapter.getTag().equals("tagOrangeAccountInterestType")) {
                                component.setComponentValue(((ComponentDropSide) adapter).getValue());
                                break;
                            }
                        }
                        break;
                    case TextField:
                        for (FormComponentAdapter adapter : components) {
                            // TextField is matched by type instead of tag, so the first
                            // ComponentTextView in form order supplies the value, whatever its
                            // tag.
                            if (adapter instanceof ComponentTextView) {
                                component.setComponentValue(adapter.getValue());
                                break;
                            }
                        }
                        break;
                }
            }
        }
        // With an email error only a toast is shown and no request is sent, so the user can
        // correct the field and submit again.
        if (emailError) {
            Toast.makeText(context, context.getString(R.string.orange_assistant_email_not_empty), Toast.LENGTH_SHORT).show();
        } else {
            if (actionType == AssistantIntents.OperationType.UPDATE) {
                // Both calls pass this presenter as the callback, so the outcome of the request is
                // reported back here.
                new AssistantCallbacks().updateRule(rule, this);
            } else {
                new AssistantCallbacks().insertRule(rule, this);
            }
        }
    }

    @Override
    public String getTitle() {
        // Needs the context set in onCreate; the success screens reuse this text as their title.
        return context.getString(R.string.text_assistant_select_notification_title);
    }

    /**
     * Builds the components top to bottom: rule summary, an optional spacer, one field per
     * parameter (headed by a section title for account or card parameters and followed by a hidden
     * rate row for FX ones), another optional spacer, the action fields, and last the notification
     * channel component. Nothing is shown when rule is null.
     */
    @Override
    public void onReady() {
        // Records the screen view before the form is built, using whatever tracking name and
        // context data onCreate found.
        trackAdobeState(trackingName, contextData, AdobeTracker.TrackingType.Firebase);

        LinkedList<FormComponentAdapter> components = new LinkedList<>();
        FormComponentFactory componentFactory = new FormComponentFactory(context);
        if (rule != null) {
            ComponentAssistantRule componentAssistantRule =
                    new ComponentAssistantRule(
                            rule.getRuleIfDescription(),
                            rule.getRuleThenDescription());
            componentAssistantRule.setShouldDrawSeparator(false);
            components.add(componentAssistantRule);

            // The first spacer needs a non-null action list and at least one parameter.
            if (rule.getActionList() != null && rule.getParameterList().size() > 0) {
                components.add(new ComponentSpaceSeparator(12f));
            }
            for (OaComponentModel component : rule.getParameterList()) {
                // createComponent serves only as a filter here; the field actually added comes
                // from createComponentFor, which also receives the rule's category id.
                if (componentFactory.createComponent(component) != null) {
                    // Account and card parameters get a titled section header directly above their
                    // field.
                    if (component.getOaComponentType() == OaComponentType.FromAccount) {
                        ComponentSectionTitle sectionTitle = new ComponentSectionTitle("tagSectionFromAccount", context.getString(R.string.text_from_account));
                        sectionTitle.setShouldDrawSeparator(false);
                        components.add(sectionTitle);
                    } else if (component.getOaComponentType() == OaComponentType.ToAccount) {
                        ComponentSectionTitle sectionTitle = new ComponentSectionTitle("tagSectionToAccount", context.getString(R.string.TRANSFER_TO_ACCOUNT));
                        sectionTitle.setShouldDrawSeparator(false);
                        components.add(sectionTitle);
                    } else if (component.getOaComponentType() == OaComponentType.CardModel) {
                        ComponentSectionTitle sectionTitle = new ComponentSectionTitle("tagSectionCard", context.getString(R.string.text_card));
                        sectionTitle.setShouldDrawSeparator(false);
                        components.add(sectionTitle);
                    }

                    components.add(componentFactory.createComponentFor(rule.getCategoryId(), component));
                }
                ComponentTextView componentTextView = null;
                // This check sits outside the factory check above, so an FxBuy or FxSale parameter
                // gets its rate row even when the factory produced no field for it.
                if (component.getComponentAttribute() != null) {
                    switch (component.getComponentAttribute()) {
                        case "FxBuy":
                        case "FxSale": {
                            // Hidden bank exchange rate row for FX rules
                            componentTextView = new ComponentTextView("tagCurrencyBankValue","");
                            // The handler is given true for FxBuy and false for FxSale.
                            componentTextView.setScopeChangeHandler(new CurrencyRateHandler(component.getComponentAttribute().equals("FxBuy")));
                            componentTextView.setBackgroundColor(R.color.colorGrayLight);
                            componentTextView.setHasVerticalPadding(true);
                            componentTextView.setHidden(true);
                            break;
                        }
                    }
                    if( componentTextView != null){
                        components.add(componentTextView);
                    }
                }
            }

            if (rule.getActionList() != null && rule.getActionList().size() > 0) {
                components.add(new ComponentSpaceSeparator(12f));
            }
            // Action fields get no category id or section title; createComponent is called twice,
            // the first result only deciding whether the second is added.
            for (OaComponentModel component : rule.getActionList()) {
                if (componentFactory.createComponent(component) != null) {
                    components.add(componentFactory.createComponent(component));

                }
            }

            // Added after the parameter and action fields whenever a rule exists.
            ComponentAssistantNotify componentAssistantNotify = new ComponentAssistantNotify("tagComponentAssistantNotify");
            componentAssistantNotify.setInputValidator(new ValidatorTrue());
            componentAssistantNotify.setScopeChangeHandler(new NotifyChannelHandler());
            componentAssistantNotify.setShouldDrawSeparator(false);
            components.add(componentAssistantNotify);

            // UPDATE gets the update caption; INSERT or a null mode gets the add caption.
            int btnTitle = actionType == AssistantIntents.OperationType.UPDATE ? R.string.text_assistant_update : R.string.text_assistant_add;
            // Opens the built form as the step tagged "input", with the mode-dependent caption on
            // its button.
            getFormView().openStep(
                    "input",
                    FormFragment.newInstance(
                            "tagAssistantNotifyForm",
                            components, null, new FormFragment.SectionButton(btnTitle, false)));
        }
    }

    /**
     * Cancelling needs no cleanup here, since this class writes the rule models only on submit.
     */
    @Override
    public void onStepCancel(String tag) {

    }


    /**
     * Adds status "ok" to the same context data map used for the screen-view event and tracks
     * again before opening the success screen; UPDATE and INSERT differ only in the message, the
     * button caption and the last two arguments.
     */
    @Override
    public final void onPrimarySuccess() {
        if (contextData != null) contextData.put("status", "ok");
        trackAdobeState(trackingName, contextData, AdobeTracker.TrackingType.Firebase);

        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(
                    context,
                    bundle,
                    getTitle(),
                    context.getString(R.string.orange_assistant_rule_success_title),
                    context.getString(R.string.text_assistant_ok),
                    1,
                    null);
        } else {
            AssistantIntents.showSuccessScreen(
                    context,
                    bundle,
                    getTitle(),
                    context.getString(R.string.orange_assistant_rule_added_title),
                    context.getString(R.string.text_continue),
                    0,
                    TransactionType.InsertOARule);
        }
    }

    /**
     * Does exactly what onPrimarySuccess does, so either success path ends on the same screen.
     */
    @Override
    public final void onSecondarySuccess() {
        if (contextData != null) contextData.put("status", "ok");
        trackAdobeState(trackingName, contextData, AdobeTracker.TrackingType.Firebase);

        if (actionType == AssistantIntents.OperationType.UPDATE) {
            AssistantIntents.showSuccessScreen(
                    context,
                    bundle,
                    getTitle(),
                    context.getString(R.string.orange_assistant_rule_success_title),
                    context.getString(R.string.text_assistant_ok),
                    1,
                    null);
        } else {
            AssistantIntents.showSuccessScreen(
                    context,
                    bundle,
                    getTitle(),
                    context.getString(R.string.orange_assistant_rule_added_title),
                    context.getString(R.string.text_continue),
                    0,
                    TransactionType.InsertOARule);
        }
    }
}
