/*
 * Shows one reminder passed in the intent and lets the user edit its timing, period, description,
 * note and push-notification flag. initViews builds a form: read-only rows, chosen by transaction
 * type, followed by editable components. It places the form in the container. When the form is
 * saved, onSubmit copies each changed value into the same Reminder object and posts it to the
 * "/reminder/update" endpoint, or closes the screen when nothing changed. The request callbacks
 * are built around this view, and finishWithResult closes with RESULT_OK.
 */
package com.dorvevel.ingmobil.activity.my_page.bill_minder;

import android.app.Activity;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditableText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSimple;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotEmptyString;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.LookupModel;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.common.ReminderTransactionType;
import com.dorvevel.networking.model.request.bill_minder.UpdateReminderRequestWithReminderModel;

import java.util.LinkedList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.ReminderSuccessCallback;
import unnamed.ReminderErrorCallback;
import unnamed.ReminderService;
import unnamed.ReminderService.ReminderDetailView;
import unnamed.ApiService;

public class ReminderDetailActivity extends BaseActivity implements ReminderDetailView, FormFragment.FormActionListener {

    @Override
    public int getContentView() {
        return R.layout.activity_reminder_detail;
    }

    /**
     * The reminder from the intent. onSubmit changes it in place and sends it as the update body.
     */
    private Reminder reminder;

    @Override
    public void initViews() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The "reminder" extra must be present; every later step in initViews reads from it.
        reminder = (Reminder) getIntent().getSerializableExtra("reminder");

        LinkedList<FormComponentAdapter> reminderDetailComponents = new LinkedList<>();

        // Personal reminders show only their date. Bill reminders show category, company,
        // subscriber number and any amounts. Other types get neither block.
        if (reminder.getTransactionType() == ReminderTransactionType.Personal) {
            reminderDetailComponents.add(new ComponentSimple(getString(R.string.lbl_date),
                    AmountFormatter2.formatDate(reminder.getTransactionDate())));
        } else if (reminder.getTransactionType() == ReminderTransactionType.Bill) {
            String billType = "";
            // Bill types 1 to 4 map to fixed labels; any other value shows an empty category.
            switch (reminder.getBillType()) {
                case 1:
                    billType = "Doğalgaz";
                    break;
                case 2:
                    billType = "Elektrik";
                    break;
                case 3:
                    billType = "Su";
                    break;
                case 4:
                    billType = "Telekom/GSM/TV Ödemeleri";
                    break;
            }

            reminderDetailComponents.add(new ComponentSimple(getString(R.string.text_bill_billcategory), billType));
            reminderDetailComponents.add(new ComponentSimple(getString(R.string.text_bill_companyname), reminder.getBillCompanyName()));
            reminderDetailComponents.add(new ComponentSimple(getString(R.string.common_subscriberNo), reminder.getBillSubscriberNoText()));

            // Last payment date, amount and total debt each appear only when the reminder has a
            // value for them.
            if (reminder.getLastPaymentDate() != null)
                reminderDetailComponents.add(new ComponentSimple(getString(R.string.reminder_last_payment_date), AmountFormatter2.formatDate(reminder.getLastPaymentDate())));
            if (reminder.getTransactionAmount() != null)
                reminderDetailComponents.add(new ComponentSimple(getString(R.string.reminder_amount), AmountFormatter2.formatAmount(reminder.getTransactionAmount())));
            if (reminder.getTotalAmount() != null)
                reminderDetailComponents.add(new ComponentSimple(getString(R.string.assistant_reminders_list_total_debt_amount), AmountFormatter2.formatAmount(reminder.getTotalAmount())));
        }

        // Finds the session timing option whose id equals the reminder's timing, and passes both
        // its index and the option so the dropdown opens preselected. If no id matches, no timing
        // row is added and timing cannot be edited here.
        List timingOptions = INGApplication.getInstance().appSession.timingOptions;
        for (int i = 0; i < timingOptions.size(); i++) {
            LookupModel timingOption = (LookupModel) timingOptions.get(i);
            if (timingOption.getId() == reminder.getTiming()) {
                reminderDetailComponents.add(new ComponentDropSide("timing",
                        getString(R.string.bill_reminder_timing_title),
                        INGApplication.getInstance().appSession.timingOptions,
                        getString(R.string.reminder_timing_hint),
                        i,
                        timingOption));
                break;
            }
        }

        // Same lookup as timing, against the session period list. No match means no period row.
        List periodOptions = INGApplication.getInstance().appSession.periods;
        for (int i = 0; i < periodOptions.size(); i++) {
            LookupModel periodOption = (LookupModel) periodOptions.get(i);
            if (periodOption.getId() == reminder.getPeriod()) {
                reminderDetailComponents.add(new ComponentDropSide("period",
                        getString(R.string.bill_reminder_period_title),
                        INGApplication.getInstance().appSession.periods,
                        getString(R.string.reminder_period_hint),
                        i,
                        periodOption));
                break;
            }
        }

        // Description is editable only for non-Bill reminders. A null description is shown as "-".
        if (!reminder.getTransactionType().equals(ReminderTransactionType.Bill)) {
            String description = reminder.getReminderDescription() != null ? reminder.getReminderDescription() : "-";
            reminderDetailComponents.add(new ComponentEditableText("description",
                    getString(R.string.lbl_description),
                    description));
        }

        FormComponentAdapter<String> note = new ComponentEditableText("note",
                getString(R.string.note_reminder_list_title),
                reminder.getNote());
        // The note must stay non-empty for the form to validate.
        note.setInputValidator(new ValidatorNotEmptyString());
        reminderDetailComponents.add(note);

        reminderDetailComponents.add(new ComponentSpaceSeparator());
        // Only the push-notification flag is editable; the email flag is not shown.
        reminderDetailComponents.add(new ComponentCheckbox("notification",
                getString(R.string.note_reminder_create_use_push_message),
                reminder.isPushNotificationEnabled()));

        // The save button sends the form back to this activity's onSubmit, and the fragment
        // replaces whatever was in the container.
        FormFragment reminderDetailFragment = FormFragment.newInstance("ReminderDetail",
                reminderDetailComponents, null,
                FormFragment.SectionButton.saveButton(false));

        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, reminderDetailFragment).commit();
    }

    @Override
    public void onSubmit(String tag, LinkedList<FormComponentAdapter> components, Bundle arguments) {
        // Set by any changed component. For example, if only the note changed, the note is copied
        // into the reminder and the update is sent.
        boolean updateRemoveReminder = false;
        // Only components reporting a change are copied, so unchanged fields keep the reminder's
        // original values.
        for (FormComponentAdapter component : components) {
            if (component.isChanged()) {
                switch (component.getTag()) {
                    case "timing":
                        LookupModel timingValue = (LookupModel) component.getValue();
                        reminder.setTiming(timingValue.getId());
                        updateRemoveReminder = true;
                        break;
                    case "period":
                        LookupModel periodValue = (LookupModel) component.getValue();
                        reminder.setPeriod(periodValue.getId());
                        updateRemoveReminder = true;
                        break;
                    case "description":
                        String descriptionValue = (String) component.getValue();
                        reminder.setReminderDescription(descriptionValue);
                        updateRemoveReminder = true;
                        break;
                    case "note":
                        String noteValue = (String) component.getValue();
                        reminder.setNote(noteValue);
                        updateRemoveReminder = true;
                        break;
                    case "notification":
                        boolean notificationValue = (Boolean) component.getValue();
                        reminder.setPushNotificationEnabled(notificationValue);
                        updateRemoveReminder = true;
                        break;
                    // A changed component with any other tag still triggers the update, though no
                    // value is copied from it.
                    default:
                        updateRemoveReminder = true;
                        break;
                }
            }
        }

        if (updateRemoveReminder) {
            ReminderDetailView requestCallback = this;
            ReminderService requestSender = new ReminderService();
            UpdateReminderRequestWithReminderModel model = new UpdateReminderRequestWithReminderModel();
            // The request sends the session header and the whole edited reminder.
            model.setHeader(INGApplication.getInstance().appSession.requestHeader);
            model.setReminder(reminder);
            // Runs before the request is posted; the success and error callbacks below wrap the
            // same view and service.
            requestCallback.onBeforeRequest();
            try {
                ApiService serviceClient = INGApplication.getInstance().apiClient;
                ReminderSuccessCallback successCallback = new ReminderSuccessCallback(requestSender, requestCallback);
                ReminderErrorCallback errorCallback = new ReminderErrorCallback(requestSender, requestCallback);
                serviceClient.client.postJson(serviceClient.baseUrl + "/reminder/update",
                        serviceClient.toJsonObject(model),
                        serviceClient.headerToMap(model.getHeader()),
                        successCallback, errorCallback, model.getResponseType());
            } catch (Exception e) {
                // An exception while building or posting the request is only printed, and the
                // screen stays open.
                e.printStackTrace();
            }
        } else {
            // With no changes, the screen closes without setting a result.
            finish();
        }
    }

    @Override
    public void onCancel(String tag) {

    }

    @Override
    public final void finishWithResult() {
        // RESULT_OK tells the opening screen the reminder was updated.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
