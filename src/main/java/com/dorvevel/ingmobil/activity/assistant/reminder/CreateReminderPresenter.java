/*
 * Drives a stepped form that creates or edits either a bill reminder or a personal note reminder,
 * based on the reminder type, action type, rule and bill details read from the launch bundle in
 * onCreate. onReady builds the first step's components, prefilling them from a reminder or note
 * decoded out of an existing rule. onStepSubmit copies the submitted component values into the
 * model. The personal note is posted to the server at once, while the bill reminder first passes
 * through a confirmation step and is posted when that step is submitted. The four service
 * callbacks each lead to one of two success screens, both of which record analytics state.
 */
package com.dorvevel.ingmobil.activity.assistant.reminder;

import com.dorvevel.ingmobil.activity.assistant.CalendarActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantNotify;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAssistantRule;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEmail;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorTrue;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.LookupModel;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaPersonalNoteModel;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.common.ReminderTransactionType;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.bill_minder.CreateReminderRequest;
import com.dorvevel.networking.model.request.bill_minder.UpdateReminderRequestWithReminderModel;
import com.dorvevel.networking.model.request.orange_assistant.InsertOrangeAssistantPersonalNoteRequest;
import com.dorvevel.networking.model.request.orange_assistant.UpdateOrangeAssistantPersonalNoteRequest;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.AdobeTracker;
import unnamed.ApiService;
import unnamed.AssistantIntents;
import unnamed.AssistantSuccessAction;
import unnamed.BillCategoryChangeHandler;
import unnamed.BillCompanyDataProvider;
import unnamed.CloseAction;
import unnamed.DateTypeAdapter;
import unnamed.EmptyDataProvider;
import unnamed.ActivityLaunchAction;
import unnamed.InsertPersonalNoteErrorCallback;
import unnamed.CompletionResponseHandler;
import unnamed.DoneErrorListener;
import unnamed.DoneResponseHandler;
import unnamed.MessageSuccessAction;
import unnamed.NotifyChannelHandler;
import unnamed.PeriodDropSideHandler;
import unnamed.PeriodOption;
import unnamed.ReminderLookupDataProvider;
import unnamed.ReminderService;
import unnamed.SuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageBuilder;
import unnamed.SuccessPageModel;
import unnamed.TurkishStringUtils;
import unnamed.DeleteErrorListener;
import unnamed.DeleteResponseHandler;
import unnamed.LoadErrorListener;
import unnamed.LoadResponseHandler;
import unnamed.UtilityBillFormComponent;
import unnamed.AmountFormatter2;

/**
 * Presenter for the create/edit reminder form. onCreate must run before onReady, because onReady
 * and every later step read the context, bundle and type fields that onCreate sets.
 */
public class CreateReminderPresenter
        extends NSteppedFormPresenter
        implements ReminderService.DoneCallback,
                ReminderService.CompletionCallback,
                ReminderService.DeleteCallback,
                ReminderService.LoadCallback {
    /**
     * True only when the bundle's fromBillPaymentSuccessPage flag is set. It gives the insert
     * success screen its own branch, which is checked before the reminder type.
     */
    private boolean fromBillPaymentSuccess = false;
    /**
     * Kept after onCreate because the success screens check it again for selectedReminderDate and
     * param_success_return_target.
     */
    private Bundle bundle;
    /**
     * Bill reminder being edited or built. It is decoded from the rule in onReady, or created in
     * onStepSubmit when still null.
     */
    private Reminder reminder;
    private Context context;
    /**
     * Existing assistant rule, present when editing. Its descriptions replace the default header
     * texts, and its first parameter holds the model to edit.
     */
    private OaRuleModel rule;
    private AssistantIntents.OperationType actionType;
    /**
     * Personal note being edited or built; it follows the same lifecycle as the reminder field but
     * is used for type 3723.
     */
    private OaPersonalNoteModel personalNote;
    private BillCategoryModel billCategory;
    private BillCompanyListItemModel billCompany;
    /**
     * Subscription numbers passed in by the caller. When there are any, they are shown read-only
     * and copied onto the reminder before confirmation.
     */
    private ArrayList<Parameter> billSubscriptionNumbers;
    /**
     * -1 means no sub-company code was supplied. Only values of zero or more are copied onto the
     * reminder.
     */
    private int subCompanyCode;
    /**
     * 3722 selects the bill reminder flow and 3723 the personal note flow. Any other value,
     * including the -1 default, opens no step in onReady.
     */
    private int reminderType;
    /**
     * Note date. It comes from the bundle or the edited note, and becomes tomorrow in onReady when
     * neither supplies one.
     */
    private Date selectedDate;

    /**
     * Starts as an insert with no sub-company code; onCreate may replace both from the bundle.
     */
    public CreateReminderPresenter(NSteppedFormView _view) {
        super(_view);
        this.subCompanyCode = -1;
        this.actionType = AssistantIntents.OperationType.INSERT;
    }

    /**
     * Reads every optional launch argument. Absent keys leave the fields at null, false or -1, so
     * later code must handle each missing value on its own.
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        super.onCreate(context, bundle);
        this.bundle = bundle;
        this.context = context;
        // Read without a containsKey check, so a missing key yields -1 and onReady then builds
        // components but opens no step.
        this.reminderType = this.bundle.getInt("reminderType", -1);
        if (bundle.containsKey("param_rule")) {
            this.rule = (OaRuleModel) bundle.getSerializable("param_rule");
        }

        if (bundle.containsKey("paramAssistantPageActionType")) {
            this.actionType = (AssistantIntents.OperationType) bundle.getSerializable("paramAssistantPageActionType");
        }

        if (bundle.containsKey("billCategory")) {
            this.billCategory = (BillCategoryModel) this.bundle.getSerializable("billCategory");
        }

        if (bundle.containsKey("billCompany")) {
            this.billCompany = (BillCompanyListItemModel) this.bundle.getSerializable("billCompany");
        }

        if (bundle.containsKey("billSubscriptionNumber")) {
            // Unchecked raw cast: the bundle value is trusted to be a list of Parameter objects.
            this.billSubscriptionNumbers = (ArrayList) this.bundle.getSerializable("billSubscriptionNumber");
        }

        this.subCompanyCode = this.bundle.getInt("subCompanyCode", -1);

        if (bundle.containsKey("fromBillPaymentSuccessPage")) {
            this.fromBillPaymentSuccess = this.bundle.getBoolean("fromBillPaymentSuccessPage");
        }

        // A preselected date both skips the date picker in onReady and changes the first button on
        // the personal note success screen.
        if (bundle.containsKey("selectedReminderDate")) {
            this.selectedDate = (Date) this.bundle.getSerializable("selectedReminderDate");
        }

    }

    @Override
    public String getTitle() {
        // Used as the form title and also as the title of every success page built below.
        return context.getString(R.string.text_bill_create_reminder_create_title);
    }

    /**
     * Builds the single input step for the current reminder type. It uses the rule, bundle data or
     * decoded model for prefill and read-only rows, and creates fresh inputs only for what is
     * still unknown.
     */
    @Override
    public void onReady() {
        LinkedList components = new LinkedList();
        // Header first part falls through four choices: the rule's if-description, then a
        // formatted text naming the bill company, then a fixed title for personal notes, otherwise
        // an empty string. The second part is the rule's then-description, or the lower-cased
        // create title.
        ComponentAssistantRule assistantRule = new ComponentAssistantRule(this.rule != null
                ? this.rule.getRuleIfDescription()
                : this.billCompany != null
                        ? this.context.getString(R.string.text_bill_create_reminder_description_format,
                                new Object[]{this.billCompany.getShortName()})
                        : this.reminderType == 3723
                                ? getString(R.string.text_notereminder_createrulescreen_reminderonlinetitle)
                                : "",
                this.rule != null
                        ? this.rule.getRuleThenDescription()
                        : this.context.getString(R.string.text_bill_create_reminder_create_title).toLowerCase());

        assistantRule.setShouldDrawSeparator(false);
        components.add(assistantRule);
        // Fixed 12-unit gap between the header and the first input.
        components.add(new ComponentSpaceSeparator(12.0F));
        // An existing rule carries the reminder or note to edit as its first parameter
        if ((this.rule != null) && (this.rule.getParameterList() != null)
                && (this.rule.getParameterList().size() > 0)) {
            // The Date adapter is registered so that date fields survive the JSON round trip
            // below.
            Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();

            // Serialising the stored component value and parsing it back rebuilds it as the typed
            // model, whatever runtime form it has. The type decides whether it becomes a Reminder
            // or a personal note.
            String value = gson.toJson(this.rule.getParameterList().get(0).getComponentValue());
            if (this.reminderType == 3722) {
                this.reminder = gson.fromJson(value, Reminder.class);
            } else {
                this.personalNote = gson.fromJson(value, OaPersonalNoteModel.class);
            }
        }
        // Bill flow: category, company and subscription each come from the bundle first, then from
        // the decoded reminder, and only otherwise as an editable input.
        if (this.reminderType == 3722) {
            ComponentDropsideable period;
            // A bundle category or an edited reminder gives a read-only row. Only a fresh reminder
            // gets the validated category dropdown, whose value onStepSubmit reads under the
            // billCategory tag.
            if (this.billCategory != null) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_billcategory),
                        this.billCategory.getName()));
            } else if (this.reminder != null) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_billcategory), reminder.getBillTypeDescription()));
            } else {
                period = new ComponentDropsideable("billCategory",
                        this.context.getString(R.string.text_bill_billcategory),
                        this.context.getString(R.string.text_bill_billcategory),
                        new BillCompanyDataProvider(false));
                period.setInputValidator(new ValidatorNotNull());
                components.add(period);
            }

            if (this.billCompany != null) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_companyname),
                        billCompany.getShortName()));
            } else if (this.reminder != null) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_companyname), reminder.getBillCompanyName()));
            } else {
                // The same local variable is reused for the company dropdown. It starts with an
                // empty data provider, is searchable, and must not be left empty.
                period = new ComponentDropsideable("billCompany", this.context.getString(R.string.text_bill_companyname),
                        this.context.getString(R.string.text_bill_companyname), new EmptyDataProvider());

                period.setInputValidator(new ValidatorNotNull());
                period.setIsSearchable(true);
                period.setScopeChangeHandler(new BillCategoryChangeHandler());
                components.add(period);
            }

            // Any non-empty caller list is shown joined with a dash, so the editable subscription
            // input appears only when neither the bundle nor a reminder supplies numbers.
            if ((this.billSubscriptionNumbers != null) && (this.billSubscriptionNumbers.size() > 0)) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_subscribernumber),
                        TurkishStringUtils.join(this.billSubscriptionNumbers, "-")));
            } else if (this.reminder != null) {
                components.add(new ComponentSimple(this.context.getString(R.string.text_bill_subscribernumber), reminder.getBillSubscriberNoText()));
            } else {
                // Submitted under the subscriptionInfo tag, where onStepSubmit reads the
                // sub-company code, parameters and partial payment flag from it.
                UtilityBillFormComponent billInput = new UtilityBillFormComponent("subscriptionInfo");
                // Handlers are attached before the component is added to the step.
                billInput.attachHandlers();

                components.add(billInput);
            }

            // Amount rows appear only when editing and are disabled. The enabled check in
            // onStepSubmit then leaves them out of the confirmation list.
            if (this.reminder != null) {
                // Amount is formatted with exactly two decimals.
                ComponentSimple payment_amount = new ComponentSimple(this.context.getString(R.string.assistant_paymentamountscreen_paymentamounttitle),
                        AmountFormatter2.formatAmountWithDecimals(reminder.getTransactionAmount(), 2));

                payment_amount.setEnabled(false);
                components.add(payment_amount);
            }

            if (this.reminder != null) {
                ComponentSimple debt_amount =
                        new ComponentSimple(this.context.getString(R.string.assistant_reminders_list_total_debt_amount),
                                AmountFormatter2.formatAmountWithDecimals(this.reminder.getTotalAmount(), 2));

                debt_amount.setEnabled(false);
                components.add(debt_amount);
            }

            // The last payment date row needs a non-null date as well as an edited reminder.
            if ((this.reminder != null) && (this.reminder.getLastPaymentDate() != null)) {
                ComponentSimple last_payment_date =
                        new ComponentSimple(this.context.getString(R.string.assistant_last_payment_date),
                                AmountFormatter2.formatDate(this.reminder.getLastPaymentDate()));

                last_payment_date.setEnabled(false);
                components.add(last_payment_date);
            }

            // Timing and period dropdowns are shared builders; they prefill from the reminder when
            // one exists.
            components.add(createStepComponent("timingBill"));
            components.add(createStepComponent("period"));

            // The button reads as the update label when editing, otherwise as continue. The step
            // name matches getStepName, so onStepSubmit receives createBillReminder.
            getFormView().openStep(getStepName(), FormFragment.newInstance(getStepName(), components, null, new FormFragment.SectionButton(
                    this.actionType == AssistantIntents.OperationType.UPDATE
                        ? R.string.assistant_message_update_reminder
                        : R.string.form_button_continue, true)));
        } else if (this.reminderType == 3723) {
            if (personalNote != null) {
                // An edited note's own date overrides any date passed in the bundle.
                this.selectedDate = this.personalNote.getDate();
            }

            components.add(createStepComponent("notePersonal"));

            // The date picker is offered only when no date is known yet. Otherwise the note keeps
            // the known date, and no date tag reaches onStepSubmit.
            if (this.selectedDate == null) {
                // Default date is one day after now. For example, a form opened on the 31st
                // defaults to the 1st of the next month, because Calendar rolls the month over.
                Calendar tommorrow = Calendar.getInstance();
                tommorrow.setTime(new Date());
                tommorrow.add(Calendar.DAY_OF_MONTH, 1);
                this.selectedDate = tommorrow.getTime();

                // Upper bound for the picker, one calendar year from now.
                Calendar nextYear = Calendar.getInstance();
                nextYear.setTime(new Date());
                nextYear.add(Calendar.YEAR, 1);

                ComponentDatePicker picker = new ComponentDatePicker("date", this.context.getString(R.string.text_note_reminder_date));

                picker.setInputValidator(new ValidatorNotNull());
                picker.setValue(this.selectedDate);
                picker.setMaxDate(nextYear.getTime());
                picker.hideCalendarIcon(true);
                components.add(picker);
            }

            components.add(createStepComponent("timingPersonal"));
            components.add(new ComponentSpaceSeparator(12.0F));
            // Push notification is on by default for new notes and mirrors the stored flag when
            // editing.
            ComponentCheckbox checkbox = new ComponentCheckbox("tagPush", this.context.getString(R.string.note_reminder_create_use_push_message), true);

            if (personalNote != null) {
                checkbox.setValue(this.personalNote.isHasPush());
            } else {
                checkbox.setValue(Boolean.valueOf(true));
            }

            components.add(checkbox);
            ComponentEmail email = new ComponentEmail("tagEmail");

            // E-mail is pre-checked only when the edited note has a non-empty stored address;
            // otherwise the component keeps its own defaults.
            if ((this.personalNote != null) && (this.personalNote.getEmailAddress() != null)
                    && (!this.personalNote.getEmailAddress().isEmpty())) {
                email.setEmail(this.personalNote.getEmailAddress());
                email.setChecked(Boolean.valueOf(true));
            }

            components.add(email);

            ComponentCheckbox sms = null;

            // The SMS option is only offered when the edited note already uses it
            if ((this.personalNote != null) && (this.personalNote.isHasSms())) {
                sms = new ComponentCheckbox("tagSms", this.context.getString(R.string.note_reminder_create_use_sms), false);

                sms.setValue(Boolean.valueOf(this.personalNote.isHasSms()));
                components.add(sms);
            }

            // Must validate as true to submit. Its handler is told whether an SMS row exists,
            // since that row is added only for notes that already use SMS.
            ComponentAssistantNotify note = new ComponentAssistantNotify("tagComponentAssistantNotify");

            note.setInputValidator(new ValidatorTrue());
            note.setScopeChangeHandler(new NotifyChannelHandler(sms != null));
            note.setShouldDrawSeparator(false);

            components.add(note);
            // Screen tracking is sent here only for the personal note flow.
            trackScreen();

            // Opens the personal note step; onStepSubmit receives createPersonalReminder under
            // this name.
            getFormView().openStep(getStepName(), FormFragment.newInstance(getStepName(), components, null, new FormFragment.SectionButton(
                    this.actionType == AssistantIntents.OperationType.UPDATE
                        ? R.string.assistant_message_update_reminder
                        : R.string.label_credit_card_no, false)));
        }
    }

    /**
     * Any type other than 3722 maps to the personal note step name, including the -1 default.
     */
    private String getStepName() {
        return this.reminderType == 3722
                ? "createBillReminder"
                : "createPersonalReminder";
    }

    /**
     * Handles both steps. A non-confirm step fills the model from the submitted components. A
     * personal note is then posted at once, while a bill reminder opens the confirmation step. The
     * confirm step posts the bill reminder as an insert or an update.
     */
    @Override
    public void onStepSubmit(String step, LinkedList<FormComponentAdapter> data, Bundle bundle) {
        if (!step.equals("TAG_CONFIRM")) {
            if (step.equals("createPersonalReminder")) {
                // A new note is seeded with the preset date because no date component is submitted
                // when the date was already known.
                if (personalNote == null) {
                    personalNote = new OaPersonalNoteModel();
                    personalNote.setDate(selectedDate);
                }
            } else {
                if (reminder == null) {
                    reminder = new Reminder();
                }
                // Every bill reminder is stored with the Bill transaction type, whether new or
                // edited.
                reminder.setTransactionType(ReminderTransactionType.Bill);
            }

            // Read-only rows for the bill confirmation step, built in the same order as the
            // submitted components.
            LinkedList confirmComponents = new LinkedList();

            // Set when e-mail notification is checked but no address was entered
            boolean requiresEmail = false;

            // Each tag writes into the note or the reminder, whichever this step uses. Unlisted
            // tags are ignored, so the header, spacers and notify row change nothing.
            for (FormComponentAdapter component : data) {
                Object value;
                switch (component.getTag()) {
                    case "timingPersonal":
                        // The chosen period option supplies only its period type; the note date is
                        // set separately.
                        PeriodOption option = (PeriodOption) component.getValue();

                        personalNote.setPeriodType(option.periodType);
                        break;
                    case "period":
                        // The lookup id goes into the reminder and its display text into a
                        // confirmation row. The same applies to timing below.
                        value = (LookupModel) component.getValue();
                        reminder.setPeriod(((LookupModel) value).getId());
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_bill_create_reminder_label_period), ((LookupModel) value).getText()));

                        break;
                    case "timingBill":
                        value = (LookupModel) component.getValue();
                        reminder.setTiming(((LookupModel) value).getId());
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_bill_create_reminder_label_timing), ((LookupModel) value).getText()));

                        break;
                    case "notePersonal":
                        String noteValue = (String) component.getValue();

                        personalNote.setNote(noteValue);
                        break;
                    case "date":
                        personalNote.setDate((Date) component.getValue());
                        break;
                    // Enabled components with this tag are carried to confirmation as they are,
                    // and disabled ones are dropped.
                    case "simple":
                        if (component.isEnabled()) {
                            confirmComponents.add(component);
                        }
                        break;
                    case "subscriptionInfo":
                        // A single composite value supplies the sub-company code, subscription
                        // parameters and partial payment flag, plus a joined display text for the
                        // confirmation row.
                        UtilityBillFormComponent.FormValue i = ((UtilityBillFormComponent) component).getValue();

                        this.reminder.setBillSubCompanyNo(i.subCompanyCode);
                        this.reminder.setBillSubscriptionNo(i.parameters);
                        this.reminder.setPartialPaymentAvailable(i.partialPaymentAvailable);
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_orangereminder_list_subscriberNo), i.joinedValue));

                        break;
                    case "subscriptionInfoText":
                        ComponentEditText info = (ComponentEditText) component;
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_orangereminder_list_subscriberNo), info.getValue()));

                        break;
                    case "billCategory":
                        // The category id is narrowed to int for the reminder's bill type.
                        value = (BillCategoryModel) ((ComponentDropSide) component).getValue();
                        reminder.setBillType((int) ((BillCategoryModel) value).getId());
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_bill_billcategory), ((BillCategoryModel) value).getName()));

                        break;
                    case "billCompany":
                        // Both the company's short name and its code are stored on the reminder.
                        BillCompanyListItemModel company = (BillCompanyListItemModel) ((ComponentDropSide) component).getValue();
                        reminder.setBillCompanyName(company.getShortName());
                        reminder.setBillCompanyNo(company.getCompanyCode());
                        confirmComponents.add(new ComponentSimple(this.context.getString(R.string.text_bill_companyname), company.getShortName()));

                        break;
                    case "tagPush":
                        ComponentCheckbox checkBox = (ComponentCheckbox) component;

                        personalNote.setHasPush(checkBox.getValue().booleanValue());
                        break;
                    case "tagEmail":
                        ComponentEmail check = (ComponentEmail) component;

                        personalNote.setEmailAddress(check.getValue());
                        personalNote.setHasEmail(check.getChecked());
                        // For example, a checked box with an empty address gives true, a checked
                        // box with an address gives false, and an unchecked box always gives
                        // false.
                        requiresEmail = (check.getChecked()) && ((check.getValue() == null) || (check.getValue().isEmpty()));

                        break;
                    case "tagSms":
                        ComponentCheckbox checkBox1 = (ComponentCheckbox) component;

                        personalNote.setHasSms(checkBox1.getValue().booleanValue());
                }
            }

            // Personal notes skip the confirmation step: either a message is shown or the note is
            // sent right away.
            if (step.equals("createPersonalReminder")) {
                if (requiresEmail) {
                    // Nothing is sent; the user stays on the step with the values already copied
                    // into the note.
                    Toast.makeText(this.context, this.context.getString(R.string.error_note_reminder_create_email_cannot_be_empty), Toast.LENGTH_SHORT).show();
                } else if (this.actionType == AssistantIntents.OperationType.UPDATE) {
                    // Update path posts the note to the personal note update endpoint, with this
                    // presenter passed to the response handlers.
                    ReminderService service = new ReminderService();
                    UpdateOrangeAssistantPersonalNoteRequest request = new UpdateOrangeAssistantPersonalNoteRequest();
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setPersonalNote(this.personalNote);
                    try {
                        // onBeforeRequest comes before the post inside the try, and onAfterRequest
                        // is called here only when building or posting the request throws.
                        onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        DeleteResponseHandler onSuccess = new DeleteResponseHandler(service, this);
                        DeleteErrorListener onError = new DeleteErrorListener(service, this);
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/personalnote/update",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                onSuccess, onError, request.getResponseType());
                    } catch (Exception ex) {
                        onAfterRequest();
                    }
                } else {
                    // Insert path mirrors the update path but uses the insert endpoint and
                    // different handler types.
                    ReminderService service = new ReminderService();
                    InsertOrangeAssistantPersonalNoteRequest request = new InsertOrangeAssistantPersonalNoteRequest();
                    request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    request.setPersonalNote(this.personalNote);
                    try {
                        onBeforeRequest();
                        ApiService apiService = INGApplication.getInstance().apiClient;
                        CompletionResponseHandler onSuccess = new CompletionResponseHandler(service, this);
                        InsertPersonalNoteErrorCallback onError = new InsertPersonalNoteErrorCallback(service, this);
                        apiService.client.postJson(apiService.baseUrl + "/orangeassistant/rule/personalnote/insert",
                                apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                                onSuccess, onError, request.getResponseType());
                    } catch (Exception ex) {
                        onAfterRequest();
                    }
                }
            } else if (step.equals("createBillReminder")) {
                // Caller-supplied category, company, subscription numbers and sub-company code
                // overwrite the values set by the loop, so read-only rows still reach the request.
                if (this.reminder != null) {
                    if (this.reminderType == 3722) {
                        if (this.billCategory != null) {
                            this.reminder.setBillType((int) this.billCategory.getId());
                        }
                        if (this.billCompany != null) {
                            this.reminder.setBillCompanyName(billCompany.getShortName());
                            this.reminder.setBillCompanyNo(billCompany.getCompanyCode());
                        }

                        if (this.billSubscriptionNumbers != null) {
                            this.reminder.setBillSubscriptionNo(this.billSubscriptionNumbers);
                        }

                        // A negative code means none was supplied, so the reminder's own value is
                        // kept.
                        if (this.subCompanyCode >= 0) {
                            this.reminder.setBillSubCompanyNo(this.subCompanyCode);
                        }
                    }
                }
                // Confirmation step lists the collected rows with previous and confirm buttons.
                // Its submit returns here with the TAG_CONFIRM step name.
                getFormView().openStep("TAG_CONFIRM",
                    FormFragment.newInstance("TAG_CONFIRM", confirmComponents,
                    FormFragment.SectionButton.previousButton(),
                    FormFragment.SectionButton.confirmButton()));
            }
        } else if (this.reminderType == 3722) {
            // Confirm step of a bill reminder: the filled reminder is posted to the update or
            // insert endpoint depending on the action type.
            if (this.actionType == AssistantIntents.OperationType.UPDATE) {
                ReminderService service = new ReminderService();
                UpdateReminderRequestWithReminderModel request = new UpdateReminderRequestWithReminderModel();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setReminder(this.reminder);
                // onBeforeRequest runs before the try here, so a thrown exception only prints a
                // stack trace and onAfterRequest is not called.
                onBeforeRequest();
                try {
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    LoadResponseHandler onSuccess = new LoadResponseHandler(service, this);
                    LoadErrorListener onError = new LoadErrorListener(service, this);
                    apiService.client.postJson(apiService.baseUrl + "/reminder/update",
                            apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                            onSuccess, onError, request.getResponseType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                // New bill reminders go to the insert endpoint with the reminder built during the
                // first step.
                ReminderService service = new ReminderService();
                CreateReminderRequest request = new CreateReminderRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setReminder(this.reminder);
                onBeforeRequest();
                try {
                    ApiService apiService = INGApplication.getInstance().apiClient;
                    DoneResponseHandler onSuccess = new DoneResponseHandler(service, this);
                    DoneErrorListener onError = new DoneErrorListener(service, this);
                    apiService.client.postJson(apiService.baseUrl + "/reminder/insert",
                            apiService.toJsonObject(request), apiService.headerToMap(request.getHeader()),
                            onSuccess, onError, request.getResponseType());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Success screen used by onDone and onCompleted. The bill payment flag is checked first, then
     * the reminder type, and a matching type is required for a screen to open. Screen tracking is
     * sent in every case.
     */
    private void showInsertSuccess() {
        // Fixed analytics event fired before any screen is chosen.
        AnalyticsTracker.getInstance(this.context).trackEvent("fb_mobile_achievement_unlocked", null);
        Intent intent = null;
        // Coming from a bill payment success page gives a simple success page that finishes the
        // current activity, whatever the reminder type.
        if (this.fromBillPaymentSuccess) {
            SuccessPageInfo info = new SuccessPageInfo(this.context.getString(R.string.common_success_screen_success_key_text), null,
                    this.context.getString(R.string.text_assistant_rule_created_or_edited_successfully), null);

            SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
            builder.isPrimaryHtml = true;
            builder.info = info;
            builder.gifId = R.drawable.gif_success_small;
            builder.title = getTitle();
            SuccessPageModel page = builder.build();

            intent = new SuccessPageBuilder(this.context)
                    .setPage(page)
                    .setFinishOnLaunch(true)
                    .toIntent();


            // The context is cast to Activity, so this presenter must be created with an Activity
            // context.
            SuccessActivity.launchIntentAndFinish((Activity) this.context, intent, true);
        } else if (this.reminderType == 3722) {
            // Bill reminders use the shared assistant success screen, with the create reminder
            // text as its action label.
            AssistantIntents.showSuccessScreen(this.context, null, getTitle(),
                    this.context.getString(R.string.text_assistant_rule_created_or_edited_successfully),
                    this.context.getString(R.string.assistant_message_create_reminder),
                    0, TransactionType.InsertOARule);
        } else if (this.reminderType == 3723) {
            // Flags the session so that rules are refreshed after a note has been saved.
            INGApplication.getInstance().appSession.refreshRules = true;

            SuccessPageInfo info = new SuccessPageInfo(this.context.getString(R.string.common_success_screen_success_key_text), null,
                    this.context.getString(R.string.text_assistant_rule_created_or_edited_successfully), null);

            SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
            builder.isPrimaryHtml = false;
            builder.info = info;
            builder.gifId = R.drawable.gif_success_small;
            builder.title = getTitle();
            SuccessPageModel page = builder.build();

            SuccessAction action2 = new CloseAction(this.context.getString(R.string.common_back_use_if_you_created_a_reminder));
            SuccessAction action1;
            // When a date was preselected, the first button only closes. Otherwise it is an
            // assistant action with the create reminder label.
            if (this.bundle.containsKey("selectedReminderDate")) {
                action1 = action2;
            } else {
                action1 = new AssistantSuccessAction(this.context
                        .getString(R.string.assistant_message_create_reminder));
            }


            // The second button always leads to the dashboard.
            SuccessActivity.launchWithButtons((Activity) this.context, page, action1, new ActivityLaunchAction(
                    this.context.getString(R.string.common_go_to_main_menu_use_if_you_created_a_rule), DashboardActivity.class),
                    null,
                    null,
                    true,
                    TransactionType.InsertOAPersonalNoteRule,
                    true);
        }
        trackScreen();
    }

    /**
     * Success screen used by onLoaded and onDeleted. It records the outcome with an ok status,
     * then opens a success page whose first button depends on the return target given at launch.
     */
    private void showTrackedSuccess() {
        Map<String, Object> data = new HashMap<>();
        // Category comes from the rule when there is one, otherwise from a fixed label for the
        // reminder type. If none applies, the key is left out.
        if (this.rule != null)  {
            data.put("category", this.rule.getCategoryDescription());
        } else if (this.reminderType == 3723) {
            data.put("category", "Kişisel Not");
        } else if (this.reminderType == 3722) {
            data.put("category", "Fatura");
        }
        data.put("status", "ok");
        trackAdobeState("ass_def_rmndr", data, AdobeTracker.TrackingType.Firebase);

        AnalyticsTracker.getInstance(this.context).trackEvent("fb_mobile_achievement_unlocked", null);

        SuccessPageInfo info = new SuccessPageInfo(this.context
                .getString(R.string.common_success_screen_success_key_text),
                null, this.context.getString(R.string.assistant_success_createreminder_timelinetext), null);

        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.isPrimaryHtml = false;
        builder.info = info;
        builder.gifId = R.drawable.gif_success_small;
        builder.title = getTitle();
        SuccessPageModel page = builder.build();

        SuccessAction action1;
        // When the caller named CalendarActivity as the return target, the first button just
        // closes. Otherwise it is a message action with code 1.
        if ((this.bundle != null) && (this.bundle.containsKey("param_success_return_target"))
                && (this.bundle.getSerializable("param_success_return_target") == CalendarActivity.class)) {
            action1 = new CloseAction(this.context.getString(R.string.common_back_use_if_you_created_a_reminder));
        } else {
            action1 = new MessageSuccessAction(this.context.getString(R.string.assistant_screen_createreminder_successscreen_return), 1);
        }


        SuccessActivity.launchWithButtons((Activity) this.context, page, action1, new ActivityLaunchAction(
                this.context.getString(R.string.common_go_to_main_menu_use_if_you_created_a_rule), DashboardActivity.class),
                null,
                null,
                true,
                null,
                true);
        trackScreen();
    }

    /**
     * Both this and onCompleted end in the insert success screen.
     */
    @Override
    public final void onDone() {
        showInsertSuccess();
    }

    /**
     * Both this and onDeleted end in the tracked success screen.
     */
    @Override
    public final void onLoaded() {
        showTrackedSuccess();
    }

    /**
     * Same screen as onLoaded.
     */
    @Override
    public final void onDeleted() {
        showTrackedSuccess();
    }

    /**
     * Same screen as onDone.
     */
    @Override
    public final void onCompleted() {
        showInsertSuccess();
    }

    /**
     * Sends the screen state with the same category rule as showTrackedSuccess but without a
     * status, so an unknown type with no rule sends an empty map.
     */
    private void trackScreen() {
        Map<String, Object> data = new HashMap<>();
        String category = "";
        if (this.rule != null)  {
            category = this.rule.getCategoryDescription();
            data.put("category", category);
        } else if (this.reminderType == 3723) {
            category = "Kişisel Not";
            data.put("category", category);
        } else if (this.reminderType == 3722) {
            category = "Fatura";
            data.put("category", category);
        }


        trackAdobeState("ass_def_rmndr", data, AdobeTracker.TrackingType.Firebase);
    }

    /**
     * Builds the component for one of four tags and returns null for any other tag. Each component
     * is prefilled from the reminder or note when one is being edited.
     */
    private FormComponentAdapter createStepComponent(String tag) {
        // Set by the hash switch below, which narrows by hashCode and confirms with equals. Any
        // unmatched tag leaves -1, which reaches no case and falls through to null.
        byte c = -1;
        switch (tag.hashCode()) {
            case -991726143:
                if (tag.equals("period")) {
                    c = 2;
                }

                break;
            case 807883633:
                if (tag.equals("timingBill")) {
                    c = 0;
                }

                break;
            case 1107923114:
                if (tag.equals("timingPersonal")) {
                    c = 1;
                }

                break;
            case 738863186:
                if (tag.equals("notePersonal")) {
                    c = 3;
                }

                break;
        }

        ComponentDropSide timing;
        switch (c) {
            case 0:
                // Timing options come from the timing lookup, and a selection is required.
                timing = new ComponentDropSide<>("timingBill", this.context
                        .getString(R.string.bill_reminder_timing_title),
                        this.context.getString(R.string.text_bill_create_reminder_label_timing),
                        new ReminderLookupDataProvider(LookupType.TimingOption));

                timing.setInputValidator(new ValidatorNotNull());

                // An edited reminder becomes the selected value, rebuilt from its stored timing id
                // and description. The first option is preselected only for the personal note
                // type.
                if (this.reminder != null) {
                    LookupModel value = new LookupModel();
                    value.setId(this.reminder.getTiming());
                    value.setText(this.reminder.getTimingDescription());

                    timing.setValue(value);
                } else if (this.reminderType == 3723) {
                    timing.setSelectedOptionIndex(0);
                    timing.setDefaultSelectItemAtSelectedIndex(true);
                }

                return (FormComponentAdapter) timing;
            case 1:
                // Period options are built from the selected date, so this must be created after
                // onReady has settled selectedDate.
                timing = new ComponentDropSide("timingPersonal", this.context
                        .getString(R.string.text_note_reminder_noteperiod), PeriodDropSideHandler.buildPeriodOptions(this.context, this.selectedDate),
                        this.context.getString(R.string.text_note_reminder_noteperiod),
                        -1, null);

                timing.setScopeChangeHandler(new PeriodDropSideHandler());

                // Without a date the period choice is disabled. In onReady the date is always set
                // before this call, so this applies only to other callers.
                if (this.selectedDate == null) {
                    timing.setEnabled(false);
                }

                if (this.personalNote != null) {
                    // An edited note's period type and date rebuild its option; new notes
                    // preselect the first option.
                    PeriodOption option = new PeriodOption(this.context, this.personalNote.getPeriodType());
                    option.date = this.personalNote.getDate();
                    timing.setValue(option);
                } else if (this.reminderType == 3723) {
                    timing.setSelectedOptionIndex(0);
                    timing.setDefaultSelectItemAtSelectedIndex(true);
                }

                return (FormComponentAdapter) timing;
            case 2:

                // Period options come from the period lookup, and a selection is required. Prefill
                // works like timing, but there is no default selection.
                timing = new ComponentDropSide("period", this.context
                        .getString(R.string.bill_reminder_period_title), this.context
                        .getString(R.string.text_bill_create_reminder_label_period),
                        new ReminderLookupDataProvider(LookupType.Period));

                timing.setInputValidator(new ValidatorNotNull());

                if (this.reminder != null) {
                    LookupModel value = new LookupModel();
                    value.setId(this.reminder.getPeriod());
                    value.setText(this.reminder.getPeriodDescription());

                    timing.setValue(value);
                }

                return (FormComponentAdapter) timing;
            case 3:
                // Large, required text field for the note text, filled with the existing note when
                // editing.
                ComponentEditText subscriptionNoText = new ComponentEditText("notePersonal", this.context.getString(R.string.note_reminder_list_title), null);

                subscriptionNoText.setInputValidator(new ValidatorNotEmptyString());
                subscriptionNoText.setLarge(true);
                if (this.personalNote != null) {
                    subscriptionNoText.setValue(this.personalNote.getNote());
                }

                return (FormComponentAdapter) subscriptionNoText;
        }

        // Reached for any tag not handled above.
        return null;
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        // Any type other than 3722 maps to the personal note info code.
        return this.reminderType == 3722 ? InfoCodeEnum.OA_Fatura_Tanimlama : InfoCodeEnum.OA_Kisisel_Not;
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.presenter_create_bill_reminder;
    }

    /**
     * Cancelling a step needs no cleanup here.
     */
    @Override
    public void onStepCancel(String step) {}
}
