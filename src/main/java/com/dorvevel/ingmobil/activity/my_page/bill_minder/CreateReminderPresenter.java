/*
 * Drives a stepped form that creates either a bill reminder or another kind of reminder, chosen by
 * the integer "reminderType" argument. onCreate stores the arguments. getFormFragment then builds
 * the input components; for a bill reminder whose details arrive prefilled in the arguments, it
 * skips the bill pickers. onSubmit turns the entered values and any prefilled bill data into a
 * Reminder and opens a confirm screen with a summary. onConfirm sends that stored Reminder through
 * ReminderService, and showSuccessPage builds the success screen. Calls must follow that order:
 * getFormFragment sets hasPrefilledBill, onSubmit reads it, and onSubmit must run before onConfirm
 * and showSuccessPage, which use the built reminder.
 */
package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDatePicker;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropsideable;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;
import com.dorvevel.networking.model.common.LookupModel;
import com.dorvevel.networking.model.common.LookupType;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.common.ReminderTransactionType;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;

import java.util.ArrayList;
import java.util.LinkedList;

import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.ActivityLaunchAction;
import unnamed.SubscriptionInfoComponent;
import unnamed.BillCompanyScopeHandler;
import unnamed.BillCategoryDataSource;
import unnamed.BillCompanyDataSource;
import unnamed.ReminderLookupDataProvider;
import unnamed.ReminderService;
import unnamed.ReminderService.ReminderSubmitListener;

public class CreateReminderPresenter extends SteppedFormPresenter implements ReminderSubmitListener {

    private Context context;

    /**
     * Arguments from onCreate. They are read again in getFormFragment for the prefilled bill keys.
     */
    private Bundle arguments;
    private int reminderType;
    /**
     * True only when all four prefilled bill keys are present. It is set in getFormFragment and
     * decides in onSubmit whether the prefilled fields below are copied into the reminder.
     */
    private boolean hasPrefilledBill;

    private int billCategory;
    private BillCompanyListItemModel billCompany;
    private ArrayList<Parameter> billSubscriptionNumbers;
    private int subCompanyCode;

    /**
     * Built in onSubmit and kept until confirmation, so onConfirm can send it and showSuccessPage
     * can pick the subtitle and tracking state from its transaction type.
     */
    private Reminder reminder;

    public CreateReminderPresenter(SteppedFormView formView) {
        super(formView);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        this.arguments = bundle;
        this.context = context;
        // Defaults to -1 when absent. That matches neither branch in getFormFragment, so the form
        // is then built with no components.
        reminderType = arguments.getInt("reminderType", -1);
    }

    @Override
    public String getTitle() {
        // Any type other than 3722 gets the other-reminder title, including the -1 default.
        return reminderType == 3722 ?
                context.getString(R.string.bill_add_reminder) :
                context.getString(R.string.reminder_add_other);
    }

    @Override
    public Fragment getFormFragment() {

        LinkedList<FormComponentAdapter> components = new LinkedList<>();

        if (reminderType == 3722) {
            getFormView().trackAdobeState("my_page_reminder_add_bill");

            // All four keys must be present. If any is missing, the category, company and
            // subscription pickers are shown instead, and none of the prefilled fields are read.
            hasPrefilledBill = arguments.containsKey("billCategory") && arguments.containsKey("billCompany")
                    && arguments.containsKey("billSubscriptionNumber") && arguments.containsKey("subCompanyCode");
            if (hasPrefilledBill) {
                billCategory = arguments.getInt("billCategory", -1);
                billCompany = (BillCompanyListItemModel) arguments.getSerializable("billCompany");
                billSubscriptionNumbers = (ArrayList<Parameter>) arguments.getSerializable("billSubscriptionNumber");
                subCompanyCode = arguments.getInt("subCompanyCode", -1);
            } else {
                // The category picker is added before the company picker, so the form shows
                // category first and then company.
                ComponentDropSide billCategorySide = new ComponentDropsideable("billCategory",
                        context.getString(R.string.text_bill_billcategory), context.getString(R.string.text_bill_billcategory),
                        new BillCategoryDataSource(false));
                billCategorySide.setInputValidator(new ValidatorNotNull());
                components.add(billCategorySide);

                ComponentDropSide billCompanySide = new ComponentDropsideable("billCompany",
                        context.getString(R.string.text_bill_companyname),
                        context.getString(R.string.text_bill_companyname),
                        new BillCompanyDataSource());
                billCompanySide.setInputValidator(new ValidatorNotNull());
                billCompanySide.setIsSearchable(true);
                billCompanySide.setScopeChangeHandler(new BillCompanyScopeHandler());
                components.add(billCompanySide);

                SubscriptionInfoComponent subscriptionInfo = new SubscriptionInfoComponent("subscriptionInfo");
                subscriptionInfo.attachHandlers();
                components.add(subscriptionInfo);
            }
            // Both reminder kinds end with timing, period and note, each built by createComponent.
            components.add(createComponent("timing"));
            components.add(createComponent("period"));
            components.add(createComponent("note"));
        } else if (reminderType == 3723) {
            getFormView().trackAdobeState("my_page_reminder_add_other");

            components.add(createComponent("date"));
            components.add(createComponent("timing"));
            components.add(createComponent("period"));
            components.add(createComponent("description"));
            components.add(createComponent("note"));
        }

        // The form ends in a continue button; submitting it comes back to onSubmit with the tag
        // below.
        return FormFragment.newInstance(getFormFragmentTag(), components, null,
                FormFragment.SectionButton.continueButton());
    }

    @Override
    public String getFormFragmentTag() {
        // onSubmit matches this tag. Only "createOtherReminder" maps to a Personal reminder; every
        // other tag maps to Bill.
        return reminderType == 3722 ? "createBillReminder" : "createOtherReminder";
    }

    @Override
    public void onSubmit(String formTag, LinkedList<FormComponentAdapter> components, Bundle arguments) {
        // Push and email notifications are always switched on for a new reminder, since the form
        // has no input for them.
        Reminder.Builder reminderBuilder = new Reminder.Builder()
                .setPushNotificationEnabled(true)
                .setEmailNotificationEnabled(true);

        if (formTag.equals("createOtherReminder")) {
            reminderBuilder.setTransactionType(ReminderTransactionType.Personal);
        } else {
            reminderBuilder.setTransactionType(ReminderTransactionType.Bill);
        }

        LinkedList<FormComponentAdapter> summaryComponents = new LinkedList<>();

        // Each component tag fills its builder fields and appends a summary row, so the confirm
        // rows follow the form's order. Tags not listed here add nothing.
        for (FormComponentAdapter component : components) {
            switch (component.getTag()) {
                case "date":
                    ComponentDatePicker date = (ComponentDatePicker) component;
                    reminderBuilder.setTransactionDate(date.getValue());
                    date.setInputValidator(new ValidatorNotNull());
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.lbl_date), date.getDateString()));
                    break;

                case "timing":
                    LookupModel timingValue = (LookupModel) component.getValue();
                    reminderBuilder.setTiming(timingValue.getId());
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.bill_reminder_timing_title), timingValue.getText()));
                    break;

                case "period":
                    LookupModel periodValue = (LookupModel) component.getValue();
                    reminderBuilder.setPeriod(periodValue.getId());
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.bill_reminder_period_title), periodValue.getText()));
                    break;

                case "description":
                    String descriptionValue = (String) component.getValue();
                    reminderBuilder.setReminderDescription(descriptionValue);
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.lbl_description), descriptionValue));
                    break;

                case "note":
                    String noteValue = (String) component.getValue();
                    reminderBuilder.setNote(noteValue);
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.note_reminder_list_title), noteValue));
                    break;

                // Subscription info supplies the sub-company code, subscriber parameters and the
                // partial-payment flag in one value, and its joined text becomes the summary row.
                case "subscriptionInfo":
                    SubscriptionInfoComponent subscriptionInfo = (SubscriptionInfoComponent) component;
                    SubscriptionInfoComponent.SubscriptionInfo value = subscriptionInfo.getValue();
                    reminderBuilder.setBillSubCompanyNo(value.subCompanyCode);
                    reminderBuilder.setBillSubscriberNo(value.parameters);
                    reminderBuilder.setIsPartialPaymentAvailable(value.partialPaymentAvailable);
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.common_subscriberNo), value.joinedValue));
                    break;

                case "billCategory":
                    ComponentDropSide billCategory = (ComponentDropSide) component;
                    BillCategoryModel billCategoryValue = (BillCategoryModel) billCategory.getValue();
                    // The category id is cast to int for the builder's bill type.
                    reminderBuilder.setBillType((int) billCategoryValue.getId());
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.text_bill_billcategory), billCategoryValue.getName()));
                    break;

                case "billCompany":
                    ComponentDropSide billCompany = (ComponentDropSide) component;
                    BillCompanyListItemModel billCompanyValue = (BillCompanyListItemModel) billCompany.getValue();
                    reminderBuilder.setBillCompanyName(billCompanyValue.getShortName());
                    reminderBuilder.setBillCompanyNo(billCompanyValue.getCompanyCode());
                    summaryComponents.add(new ComponentSimple(context.getString(R.string.text_bill_companyname), billCompanyValue.getShortName()));
                    break;
            }
        }

        // In prefilled mode the form had no bill pickers, so bill type, company, subscriber
        // numbers and codes come only from the fields stored in getFormFragment. Their summary
        // rows come after timing, period and note.
        if (hasPrefilledBill) {
            reminderBuilder.setBillType(billCategory);
            String billCategoryString = "";
            // Categories 1 to 4 map to fixed labels. Any other value leaves the summary row with
            // an empty string.
            switch (billCategory) {
                case 1:
                    billCategoryString = "Doğalgaz";
                    break;
                case 2:
                    billCategoryString = "Elektrik";
                    break;
                case 3:
                    billCategoryString = "Su";
                    break;
                case 4:
                    billCategoryString = "Telekom/GSM/TV Ödemeleri";
                    break;

            }
            summaryComponents.add(new ComponentSimple(context.getString(R.string.text_bill_billcategory), billCategoryString));

            reminderBuilder.setBillCompanyName(billCompany.getShortName());
            summaryComponents.add(new ComponentSimple(context.getString(R.string.text_bill_companyname), billCompany.getShortName()));

            reminderBuilder.setBillSubscriberNo(billSubscriptionNumbers);
            // The prefilled parameter list is joined with the same helper the subscription
            // component uses, so both modes show the subscriber number the same way.
            summaryComponents.add(new ComponentSimple(context.getString(R.string.common_subscriberNo), SubscriptionInfoComponent.joinParameterValues(billSubscriptionNumbers)));

            reminderBuilder.setBillCompanyNo(billCompany.getCompanyCode());
            reminderBuilder.setBillSubCompanyNo(subCompanyCode);
        }

        // The built reminder is kept, not sent; sending happens only in onConfirm.
        reminder = reminderBuilder.build();

        // The confirm screen offers previous, to return to the form, and confirm, which leads to
        // onConfirm.
        getFormView().openConfirm(summaryComponents,
                FormFragment.SectionButton.previousButton(),
                FormFragment.SectionButton.confirmButton());
    }

    @Override
    public void onConfirmCancel() {

    }

    @Override
    public void onConfirm(LinkedList<FormComponentAdapter> components, Bundle arguments) {
        // Sends the reminder stored by onSubmit. This presenter is the listener, so success
        // reaches showSuccessPage.
        new ReminderService().createReminder(reminder, this);
    }

    @Override
    public final void showSuccessPage() {
        final String pageTitle = context.getString(R.string.reminder_saved);

        String subTitle = null;
        // The subtitle is set only for bill reminders; for others it stays null.
        if (reminder.getTransactionType() == ReminderTransactionType.Bill) {
            subTitle = context.getString(R.string.reminder_result_mca_description);
        }

        SuccessPageInfo resultHeaderModel = new SuccessPageInfo(pageTitle, null, subTitle, null);

        SuccessPageModel.Builder successPageBuilder = new SuccessPageModel.Builder();
        successPageBuilder.title = pageTitle;
        successPageBuilder.info = resultHeaderModel;
        successPageBuilder.isPrimaryHtml = true;
        SuccessPageModel successPageModel = successPageBuilder.build();

        Bundle activityArguments = new Bundle();
        activityArguments.putSerializable("SUCCESS_PAGE_MODEL", successPageModel);
        // The left action opens ReminderListActivity and the right action opens DashboardActivity,
        // each with its own label.
        activityArguments.putSerializable("SUCCESS_PAGE_LEFT_ACTION", new ActivityLaunchAction(
                context.getString(R.string.assistant_screen_createreminder_successscreen_return),
                ReminderListActivity.class));
        activityArguments.putSerializable("SUCCESS_PAGE_RIGHT_ACTION", new ActivityLaunchAction(
                context.getString(R.string.label_return_home_screen),
                DashboardActivity.class));

        getFormView().openSuccess(activityArguments);

        // Bill and Personal reminders track different success states; any other type tracks
        // nothing.
        if (reminder.getTransactionType().equals(ReminderTransactionType.Bill))
            getFormView().trackAdobeState("my_page_reminder_add_bill_success");
        else if (reminder.getTransactionType().equals(ReminderTransactionType.Personal))
            getFormView().trackAdobeState("my_page_reminder_add_other_success");
    }

    /**
     * Builds one form component for a tag. An unknown tag returns null.
     */
    private FormComponentAdapter createComponent(String tag) {
        FormComponentAdapter component = null;

        switch (tag) {
            case "date":
                component = new ComponentDatePicker("date",
                        context.getString(R.string.lbl_date));
                break;

            case "timing":
                ComponentDropSide timing = new ComponentDropSide<>("timing",
                        context.getString(R.string.bill_reminder_timing_title),
                        context.getString(R.string.reminder_timing_hint), new ReminderLookupDataProvider(LookupType.TimingOption));
                component = timing;
                // Timing and period must have a selection before the form validates. Their options
                // come from ReminderLookupDataProvider with the matching lookup type.
                timing.setInputValidator(new ValidatorNotNull());
                break;

            case "period":
                ComponentDropSide period = new ComponentDropSide<>("period",
                        context.getString(R.string.bill_reminder_period_title),
                        context.getString(R.string.reminder_period_hint), new ReminderLookupDataProvider(LookupType.Period));
                component = period;
                period.setInputValidator(new ValidatorNotNull());
                break;

            case "description":
                // Description has no validator, so it may be left empty. Note, below, must be a
                // non-empty string.
                component = new ComponentEditText("description",
                        context.getString(R.string.lbl_description), null);
                break;

            case "note":
                ComponentEditText note = new ComponentEditText("note",
                        context.getString(R.string.note_reminder_list_title), null);
                component = note;
                note.setInputValidator(new ValidatorNotEmptyString());
                break;
        }

        return component;
    }
}
