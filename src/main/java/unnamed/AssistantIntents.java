/*
 * Builds the intents and dialogs that move the user between assistant screens. Most rule actions
 * open the same stepped-form activity and differ only in the "presenterClass" extra, the rule they
 * carry and a one-element auth level array. The assistant itself opens as a tabbed form over three
 * tab presenters. Other helpers map payment types to and from localized labels, and unpack a
 * rule's first parameter into a Reminder or personal note through a Gson round trip. One helper
 * decides whether a scheduled payment must pass through the contract screen first. Helpers that
 * cast their Context need a BaseActivity, or an Activity for the success screen.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.assistant.CalendarActivity;
import com.dorvevel.ingmobil.activity.assistant.reminder.CreateReminderPresenter;

import com.dorvevel.ingmobil.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dorvevel.ingmobil.activity.assistant.INGAssistantActivity;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionEftPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionOrangeExtraToAccountPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionOrangeExtraToDebitCardPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionRecordedPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionTransferSalaryPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionTransferToOtherINGPresenter;
import com.dorvevel.ingmobil.activity.assistant.actions.AssistantActionTransferToOwnAccountPresenter;
import com.dorvevel.ingmobil.activity.assistant.applications.ApplicationListPagePresenter;
import com.dorvevel.ingmobil.activity.assistant.category_list.AssistantCategoryListActivity;
import com.dorvevel.ingmobil.activity.assistant.definition.DefinitionMenuPresenter;
import com.dorvevel.ingmobil.activity.assistant.notify.AssistantNotifyPresenter;
import com.dorvevel.ingmobil.activity.assistant.suggestions.SuggestionsTabPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.OaCategoryEnum;
import com.dorvevel.networking.model.common.OaCategoryModel;
import com.dorvevel.networking.model.common.OaComponentModel;
import com.dorvevel.networking.model.common.OaComponentType;
import com.dorvevel.networking.model.common.OaMenuEnum;
import com.dorvevel.networking.model.common.OaPersonalNoteModel;
import com.dorvevel.networking.model.common.OaPersonalNotePeriodType;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.eft.GetFirstAvailableEftDateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and no fields, so its helpers share no state and can be called in any
 * order.
 */
public final class AssistantIntents {

    /**
     * The EFT rule form asks for the Full level, as does the other-ING transfer. Own-account,
     * recorded, salary and both orange-extra forms ask for Low, and notify asks for None.
     */
    public static Intent createEftIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
        intent.putExtra("param_rule", rule);
        intent.putExtra("presenterClass", AssistantActionEftPresenter.class);
        return intent;
    }

    public static Intent createRecordedIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
        intent.putExtra("param_rule", rule);
        intent.putExtra("presenterClass", AssistantActionRecordedPresenter.class);
        return intent;
    }

    /**
     * The own-account form carries the rule under "param_rule", as do the recorded, notify,
     * salary, reminder and orange-extra forms.
     */
    public static Intent createOwnAccountTransferIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
        intent.putExtra("presenterClass", AssistantActionTransferToOwnAccountPresenter.class);
        intent.putExtra("param_rule", rule);
        return intent;
    }

    public static Intent createOtherIngTransferIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full});
        intent.putExtra("presenterClass", AssistantActionTransferToOtherINGPresenter.class);
        // This form takes the rule under the "RULE" key, not "param_rule", so anything reading
        // this extra must use the same key.
        intent.putExtra("RULE", rule);
        return intent;
    }

    public static Intent createNotifyIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.None});
        intent.putExtra("param_rule", rule);
        intent.putExtra("presenterClass", AssistantNotifyPresenter.class);
        return intent;
    }

    public static Intent createSalaryTransferIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
        intent.putExtra("presenterClass", AssistantActionTransferSalaryPresenter.class);
        intent.putExtra("param_rule", rule);
        return intent;
    }

    /**
     * The create and update reminder intents are identical except for the reminderType value:
     * 0xe8a here and 0xe8b in the update variant. Both use CreateReminderPresenter.
     */
    public static Intent createReminderIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("param_rule", rule);
        intent.putExtra("reminderType", 0xe8a);
        intent.putExtra("presenterClass", CreateReminderPresenter.class);
        return intent;
    }

    public static Intent createReminderUpdateIntent(Context context, OaRuleModel rule) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("param_rule", rule);
        intent.putExtra("reminderType", 0xe8b);
        intent.putExtra("presenterClass", CreateReminderPresenter.class);
        return intent;
    }

    /**
     * Opens the assistant as a tabbed form. The three tab presenters are passed as a list together
     * with the theme, the localized title and the currentTab value, and AssistantSuccessAction
     * passes 0 for currentTab. NTabbedFormPresenter is the presenter of the form itself, not one
     * of its tabs.
     */
    public static Intent createAssistantIntent(Context context, int currentTab) {
        Intent intent = new Intent(context, INGAssistantActivity.class);
        // The presenter classes are passed in this order inside an ArrayList, which goes into the
        // intent through the Serializable putExtra overload.
        ArrayList<Class<?>> presenters = new ArrayList<>(Arrays.asList(DefinitionMenuPresenter.class, ApplicationListPagePresenter.class, SuggestionsTabPresenter.class));
        intent.putExtra("theme", R.style.TabbedFormTheme);
        intent.putExtra("presenters", presenters);
        intent.putExtra("tabbedFormTitle", context.getString(R.string.title_assistant));
        intent.putExtra("presenterClass", NTabbedFormPresenter.class);
        intent.putExtra("currentTab", currentTab);
        intent.putExtra("SHOW_INFO", true);
        return intent;
    }

    /**
     * A tracking state is logged before the intent is built: SmartActions logs "ass_smart", Notify
     * logs "ass_def_rmndr", and any other menu logs nothing. For those two menus the context must
     * be a BaseActivity.
     */
    public static Intent createCategoryListIntent(Context context, OaMenuEnum mAssistantMenu) {
        Intent intent = new Intent(context, AssistantCategoryListActivity.class);

        if (OaMenuEnum.SmartActions.equals(mAssistantMenu)) {
            ((BaseActivity) context).trackAdobeState("ass_smart", AdobeTracker.TrackingType.Firebase);
        } else if (OaMenuEnum.Notify.equals(mAssistantMenu)) {
            ((BaseActivity) context).trackAdobeState("ass_def_rmndr", AdobeTracker.TrackingType.Firebase);
        }

        intent.putExtra("mAssistantMenu", mAssistantMenu);
        return intent;
    }

    /**
     * The fromOrangeExtra flag is passed through unchanged under
     * "EXTRA_FROM_ORANGE_EXTRA_APPLICATION"; the account variant below does the same with its own
     * presenter.
     */
    public static Intent createOrangeExtraDebitCardIntent(Context context, OaRuleModel rule, boolean fromOrangeExtra) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
        intent.putExtra("presenterClass", AssistantActionOrangeExtraToDebitCardPresenter.class);
        intent.putExtra("param_rule", rule);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION", fromOrangeExtra);
        return intent;
    }

    public static Intent createOrangeExtraAccountIntent(Context context, OaRuleModel rule, boolean fromOrangeExtra) {
        Intent intent = new Intent(context, NSteppedFormActivity.class);
        intent.putExtra("level", new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low});
        intent.putExtra("presenterClass", AssistantActionOrangeExtraToAccountPresenter.class);
        intent.putExtra("param_rule", rule);
        intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION", fromOrangeExtra);
        return intent;
    }

    /**
     * Needs no caller Context because it builds on the application instance. Agenda categories get
     * reminder extras: the update reminderType, CreateReminderPresenter, an analytics key and a
     * map holding the category name. Every other category gets the menu and the category itself.
     */
    public static Intent createCategoryIntent(OaMenuEnum mAssistantMenu, OaCategoryModel category) {
        Intent intent = new Intent(INGApplication.getInstance(), AssistantCategoryListActivity.class);

        // Compares the string keys returned by getOaCategoryEnum on both sides rather than the
        // enum constants. The category and its id must not be null here.
        if (OaCategoryEnum.NT_AGENDA.getOaCategoryEnum().equals(category.getCategoryId().getOaCategoryEnum())) {
            // == is used, so Notify maps to "ass_def_rmndr" and any other menu, null included,
            // maps to "ass_smart".
            String firebaseKey = mAssistantMenu == OaMenuEnum.Notify ? "ass_def_rmndr" : "ass_smart";

            Map<String, String> contextData = new HashMap<>();
            contextData.put("category", category.getCategoryName());

            intent.putExtra("reminderType", 0xe8b);
            intent.putExtra("presenterClass", CreateReminderPresenter.class);
            intent.putExtra("KEY_FIREBASE_ANALYTICS", firebaseKey);
            // The cast selects the Serializable putExtra overload; HashMap implements
            // Serializable, so the map can be stored as an extra.
            intent.putExtra("KEY_CONTEXT_DATA", (Serializable) contextData);

        } else {
            intent.putExtra("mAssistantMenu", mAssistantMenu);
            intent.putExtra("assistantCategory", category);
        }

        return intent;
    }

    /**
     * Builds the assistant intent and starts it from the given context.
     */
    public static void openAssistant(Context context, int currentTab) {
        Intent intent = createAssistantIntent(context, currentTab);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Shows the success screen with the orange success animation and the message under a details
     * heading. The first button closes the screen when the extras name CalendarActivity as the
     * return target; otherwise it is a MessageSuccessAction carrying mLabel and mRequestCode. The
     * second button goes home to the dashboard. The context must be an Activity.
     */
    public static void showSuccessScreen(final Context context, final Bundle extras, final String successMessage,
                                         final String successMessageTitle, final String mLabel, final int mRequestCode,
                                         final TransactionType mTransactionType) {
        // The achievement event is logged with no parameters before the screen is built.
        AnalyticsTracker.getInstance(context).trackEvent("fb_mobile_achievement_unlocked", null);
        final SuccessPageInfo m = new SuccessPageInfo(context.getString(R.string.label_details), null, successMessage, null);
        final SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.isPrimaryHtml = false;
        builder.info = m;
        builder.gifId = R.raw.orange_ass_success;
        builder.title = successMessageTitle;
        final SuccessPageModel model = builder.build();

        // The extra holds a Class object, so == against CalendarActivity.class works as an
        // identity check. Missing extras, or a missing key, fall through to the message action.
        final SuccessAction successAction =
                (extras != null && extras.containsKey("param_success_return_target") && extras
                        .getSerializable("param_success_return_target") == CalendarActivity.class) ?
                        new CloseAction(context.getString(R.string.close_button)) :
                        new MessageSuccessAction(mLabel, mRequestCode);

        SuccessActivity.launchWithButtons((Activity) context, model, successAction,
                new ActivityLaunchAction(context.getString(R.string.action_home), DashboardActivity.class), null, null, true,
                mTransactionType, true);
    }

    // region SectionButtons

    public static FormFragment.SectionButton createPrimarySectionButton() {
        // Both section buttons pass true as their flag. The primary button uses the
        // transfer-confirm label, and the secondary one uses the assistant update label.
        return new FormFragment.SectionButton(R.string.transfer_confirm, true);
    }

    public static FormFragment.SectionButton createSecondarySectionButton() {
        return new FormFragment.SectionButton(R.string.text_assistant_update, true);
    }

    // endregion

    public static PaymentType paymentTypeFromLabel(Context context, final String label) {
        // Reverses paymentTypeLabel by comparing the label against the current locale's strings.
        // For example, the house label gives Rent, while the other-payments label and any
        // unmatched text give OtherPayments.
        if (label.equals(context.getString(R.string.nonst_payment_type_house))) {
            return PaymentType.Rent;
        }

        if (label.equals(context.getString(R.string.nonst_payment_type_office))) {
            return PaymentType.OfficeRent;
        }

        if (label.equals(context.getString(R.string.nonst_payment_type_est))) {
            return PaymentType.OtherRents;
        }

        if (label.equals(context.getString(R.string.nonst_payment_type_ecommerce))) {
            return PaymentType.ECommerce;
        }

        return PaymentType.OtherPayments;
    }

    /**
     * Uses the default branch for OtherPayments and any type without its own case. As long as the
     * five strings differ, paymentTypeFromLabel(paymentTypeLabel(t)) returns t for Rent,
     * OfficeRent, OtherRents, ECommerce and OtherPayments.
     */
    public static String paymentTypeLabel(Context ctx, PaymentType type) {
        int resId;
        switch (type) {
            case Rent:
                resId = R.string.nonst_payment_type_house;
                break;
            case OfficeRent:
                resId = R.string.nonst_payment_type_office;
                break;
            case OtherRents:
                resId = R.string.nonst_payment_type_est;
                break;
            case ECommerce:
                resId = R.string.nonst_payment_type_ecommerce;
                break;
            default:
                resId = R.string.nonst_payment_type_other;
        }
        return ctx.getString(resId);
    }

    /**
     * Reads the first parameter's component value as a Reminder. Gson writes the untyped value to
     * JSON and parses it back into the typed class, with DateTypeAdapter handling Date fields.
     * Returns null for a null rule or a null or empty parameter list; only index 0 is read.
     */
    public static Reminder getReminder(OaRuleModel rule) {
        if (rule == null || rule.getParameterList() == null || rule.getParameterList().size() <= 0) {
            return null;
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        String json = gson.toJson(rule.getParameterList().get(0).getComponentValue());
        return gson.fromJson(json, Reminder.class);
    }

    /**
     * Uses the same JSON round trip as getReminder, but parses into an OaPersonalNoteModel.
     */
    public static OaPersonalNoteModel getPersonalNote(OaRuleModel rule) {
        if (rule == null || rule.getParameterList() == null || rule.getParameterList().size() <= 0) {
            return null;
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
        String json = gson.toJson(rule.getParameterList().get(0).getComponentValue());
        return gson.fromJson(json, OaPersonalNoteModel.class);
    }

    /**
     * Logs a tracking state, so the context must be a BaseActivity. It then opens the contract
     * screen in OA_DECLARATION mode, and its result comes back to the calling activity under
     * request code 1002.
     */
    public static void startContractActivity(Context context) {
        ((BaseActivity) context).trackAdobeState("assistant_smartaction_account_turuncu_ekstra_lowerlimit_confirm");
        Intent contractIntent = new Intent(context, ContractActivity.class);
        contractIntent.putExtra("activity_cont_type", ContractActivity.ContractType.OA_DECLARATION);
        ((Activity) context).startActivityForResult(contractIntent, 1002);
    }

    /**
     * Returns true once it has started a contract flow for the rule's scheduled payment. It scans
     * the related rule's parameters for personal notes. A one-time note triggers an asynchronous
     * first-EFT-date lookup, and a weekly note on a weekday shows the contract dialog. The first
     * such match ends the scan. Without a related rule or its parameter list, it returns false.
     */
    public static boolean routeScheduledPayment(OaRuleModel rule, final Context context) {
        boolean managed = false;

        if (rule != null && rule.getRelatedRule() != null && rule.getRelatedRule().getParameterList() != null) {
            // The Gson instance is built once, outside the loop, and reused for every
            // personal-note component.
            final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateTypeAdapter()).create();
            for (OaComponentModel component : rule.getRelatedRule().getParameterList()) {
                if (component.getOaComponentType() != OaComponentType.PersonalNote) {
                    continue;
                }

                // The JSON round trip turns the untyped component value into a typed note, as
                // getPersonalNote does.
                final OaPersonalNoteModel personalNote = gson.fromJson(gson.toJson(component.getComponentValue()), OaPersonalNoteModel.class);

                if (personalNote.getPeriodType() == OaPersonalNotePeriodType.Once) {

                    // The callback shows and dismisses the waiting dialog around the request, so
                    // the context must be a BaseActivity that is still alive when the answer
                    // arrives.
                    new EftDateService().getFirstAvailableEftDate(personalNote.getDate(), new FirstEftDateCallback() {
                        @Override
                        public void onBeforeRequest() {
                            ((BaseActivity) context).showWaitingDialog();
                        }

                        @Override
                        public void onAfterRequest() {
                            ((BaseActivity) context).dismissWaitingDialog();
                        }

                        @Override
                        public void onFirstAvailableEftDate(GetFirstAvailableEftDateResponse result) {
                            // Goes straight to the contract screen when either date is missing or
                            // the note's date already equals the first available EFT date. For
                            // example, a note dated on that first available day opens the contract
                            // directly. Otherwise the dialog is shown first, and its confirm
                            // button leads to the same contract screen.
                            if (result == null || result.getFirstAvailableEftDate() == null ||
                                    personalNote.getDate() == null ||
                                    DateChecks.isSameDate(result.getFirstAvailableEftDate(), personalNote.getDate())) {
                                startContractActivity(context);
                            } else {
                                showContractRequiredDialog(context);
                            }
                        }

                        @Override
                        public void onResponseError(Object error) {
                        }
                    });

                    // Set as soon as the request is issued, so the caller gets true while the
                    // answer is still pending.
                    managed = true;
                    break;
                }

                // One-time notes were handled above; any period type other than Weekly moves on to
                // the next component.
                if (personalNote.getPeriodType() != OaPersonalNotePeriodType.Weekly) {
                    continue;
                }

                // A weekly note whose date isWeekday rejects leaves managed unchanged, and the
                // scan continues with the next component.
                boolean isWeekday = DateChecks.isWeekday(personalNote.getDate());

                if (isWeekday) {
                    showContractRequiredDialog(context);
                    managed = true;
                    break;
                }

            }
        }

        return managed;
    }

    /**
     * Shows an alert with a single confirm button that opens the contract screen. The last
     * argument is false here, while showConfirmDialog passes true.
     */
    static void showContractRequiredDialog(final Context context) {
        ((BaseActivity) context).createAlertDialog(
                context.getString(R.string.pop_up_title),
                context.getString(R.string.contract_required),
                context.getString(R.string.button_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AssistantIntents.startContractActivity(context);
                    }
                },
                false).show();
    }

    /**
     * Builds a two-button alert: the OK button runs the caller's listener and the Cancel button
     * has no listener of its own.
     */
    public static void showConfirmDialog(Context context, String confirmMessageTxt,
                                         DialogInterface.OnClickListener confirmListener) {
        ((BaseActivity) context).createAlertDialog(
                context.getString(R.string.pop_up_title),
                confirmMessageTxt,
                context.getString(R.string.button_ok_target),
                confirmListener,
                context.getString(R.string.button_cancel),
                null,
                true
        ).show();
    }

    /**
     * Returns false and shows an update prompt when the installed version is below the rule's
     * required version; otherwise returns true. Versions compare as numbers after every dot is
     * removed: installed "2.4.1" becomes 241 and required "2.5.0" becomes 250, and since 241 < 250
     * the prompt appears. If the package info, the rule or its required version is missing, both
     * values stay -1 and the check passes.
     */
    public static boolean checkAppVersion(final Context context, OaRuleModel rule, boolean fromOrangeExtra) {
        String rcVersionStr;

        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            packageInfo = null;
        }
        String currentVersionStr;

        long currentVersion = -1, rcVersion = -1;
        if (packageInfo != null && rule != null && rule.getRequiredVersion() != null) {
            currentVersionStr = packageInfo.versionName;
            currentVersion = Integer.valueOf(currentVersionStr.replace(".", ""));

            rcVersionStr = rule.getRequiredVersion();
            rcVersion = Long.valueOf(rcVersionStr.replace(".", ""));
        }

        if (currentVersion < rcVersion) {
            ((BaseActivity) context).createAlertDialog(
                            context.getString(R.string.pop_up_title),
                            context.getString(fromOrangeExtra ? R.string.update_application_message_for_oe : R.string.update_application_message),
                            context.getString(R.string.button_confirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AmountFormatter2.openAppInStore(context);
                                }
                            },
                            context.getString(R.string.update_not_now),
                            new DialogInterface.OnClickListener() {
                                // Either button is pressed only after the method has already
                                // returned false; the "not now" listener does nothing further.
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            },
                            true)
                    .show();
            return false;
        }
        return true;
    }

    public enum OperationType {
        UNDEFINED, INSERT, UPDATE, LINK_SMART_ACTION;
    }
}
