/*
 * Builds the intents and result pages for the corporate credit and e-orange application flows. The
 * welcome builders record the application type in the session. Several later builders and pages
 * read that type back to choose titles and the form presenter. handleFlowStatus maps a flow status
 * either to a stepper form or to a success or error page. A stepper form is opened with a
 * page-status extra, sometimes behind a confirmation dialog, and the current activity is finished.
 * Success and error pages are launched through SuccessActivity. Static helpers also record
 * tracking keys, start the support call and match known error codes.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.obizz.contract.OBizzKVKKAgreementActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.stepper.StepperFormActivity;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import com.dorvevel.ingmobil.activity.obizz.calculationtool.ObizzLoanCalculationPresenter;
import com.dorvevel.ingmobil.activity.obizz.eorange.EOrangeFormPresenter;
import com.dorvevel.ingmobil.activity.obizz.loanform.OBizzLoanFormPresenter;
import com.dorvevel.ingmobil.activity.obizz.login.OBizzAsLtdLoginPresenter;
import com.dorvevel.ingmobil.activity.obizz.login.OBizzPersonalLoginPresenter;
import com.dorvevel.ingmobil.activity.obizz.login.ObizzWelcomePresenter;

import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;
import com.dorvevel.networking.model.mbr.OBizzFlowStatusEnum;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

public final class ObizzFlowNavigator {

    /**
     * Shared launcher instance. handleFlowStatus is an instance method, so callers reach it
     * through this field, while the other launcher helpers are static.
     */
    public static final ObizzIntentLauncher Companion = new ObizzIntentLauncher((byte)0);

    public static final Intent createCorporateCreditIntent(Context context) {
        // The launcher also records CorporateCredit as the session's application type before
        // building the intent.
        return ObizzIntentLauncher.createCorporateCreditWelcomeIntent(context);
    }

    /**
     * Delegates to the launcher's builder of the personal and AS/LTD login tabs.
     */
    public static final Intent createLoginTabsIntent(Context context) {
        return ObizzIntentLauncher.createLoginTabsIntent(context);
    }

    public static final Intent createEOrangeWelcomeIntent(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The context must be a BaseActivity, or the cast fails. Its session gets the Eorange type
        // before the intent is built, and later title and form choices read that type back.
        UserSession session = ((BaseActivity)context).getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "(context as BaseActivity).appSession");
        session.setApplicationType(OBizzApplicationTypeEnum.Eorange);
        Intent intent = PresenterUtils.Companion.createIntent(context, ObizzWelcomePresenter.class, R.style.INGBankMobile_Theme_Corporate);
        // Unlike the corporate-credit intent, this one carries the e-orange title and the
        // ObizzEOrange restriction key.
        intent.putExtra("tabbedFormTitle", context.getString(R.string.obizz_eorange_title));
        intent.putExtra("RestrictionKey", "ObizzEOrange");
        return intent;
    }


    public static final class ObizzIntentLauncher {

        /**
         * Matches createEOrangeWelcomeIntent except that it stores CorporateCredit and uses the
         * general title and the ObizzCorporateLoan restriction key.
         */
        public static Intent createCorporateCreditWelcomeIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            UserSession session = ((BaseActivity)context).getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "(context as BaseActivity).appSession");
            session.setApplicationType(OBizzApplicationTypeEnum.CorporateCredit);
            Intent intent = PresenterUtils.Companion.createIntent(context, ObizzWelcomePresenter.class, R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("tabbedFormTitle", context.getString(R.string.obizz_title));
            intent.putExtra("RestrictionKey", "ObizzCorporateLoan");
            return intent;
        }

        public static Intent createLoginTabsIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The title follows the type already stored in the application session, so that type
            // must be set before this call; a null type would fail the equals call. For example,
            // Eorange gives the e-orange title and any other type gives the general one.
            String title = context.getString(INGApplication.getInstance().getAppSession().getApplicationType()
                    .equals(OBizzApplicationTypeEnum.Eorange) ? R.string.obizz_eorange_title : R.string.obizz_title);
            // Tab presenters travel as a serializable ArrayList of classes. currentTab 0 points at
            // the first entry, the personal login presenter.
            ArrayList presenters = new ArrayList(Arrays.asList(OBizzPersonalLoginPresenter.class, OBizzAsLtdLoginPresenter.class));
            Intent intent = PresenterUtils.Companion.createIntent(context, NTabbedFormPresenter.class, R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("presenters", presenters);
            intent.putExtra("tabbedFormTitle", title);
            intent.putExtra("currentTab", 0);
            return intent;
        }

        /**
         * All five arguments are required. The contract extra is cast to Serializable, so the
         * response object must implement it or the cast throws.
         */
        public static Intent createKvkkAgreementIntent(Context context,
                                                       String identityNumber, String flowId, String phoneNumber, ContractResponse contract) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
            Intrinsics.checkParameterIsNotNull(contract, "contract");
            Intent intent = new Intent(context, OBizzKVKKAgreementActivity.class);
            intent.putExtra("mIdentityNumber", identityNumber);
            intent.putExtra("flowId", flowId);
            intent.putExtra("phoneNumber", phoneNumber);
            intent.putExtra("contracts", (Serializable) contract);
            return intent;
        }

        /**
         * Builds a stepper intent for the corporate loan form presenter. It carries the corporate
         * theme, identity number, flow id and the page status chosen by handleFlowStatus.
         */
        private static Intent createStepperIntent(Context context, String identityNumber, String flowId, String status) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            Intrinsics.checkParameterIsNotNull(status, "status");
            Intent intent = new Intent(context, StepperFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("identityNumber", identityNumber);
            intent.putExtra("flowId", flowId);
            intent.putExtra("pageStatus", status);
            intent.putExtra("presenterClass", OBizzLoanFormPresenter.class);
            return intent;
        }

        /**
         * Unlike the stepper intents, this one goes through PresenterUtils with the POS page theme
         * and carries the loan amount as a serializable extra.
         */
        public static Intent createLoanCalculationIntent(Context context,
                                                         String identityNumber, String flowId, Amount loanAmount) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            Intrinsics.checkParameterIsNotNull(loanAmount, "loanAmount");
            Intent intent = PresenterUtils.Companion.createIntent(context, ObizzLoanCalculationPresenter.class, R.style.ObizzPosPageTheme);
            intent.putExtra("identityNumber", identityNumber);
            intent.putExtra("flowId", flowId);
            intent.putExtra("loanAmount", (Serializable) loanAmount);
            return intent;
        }

        /**
         * Carries the same extras as createStepperIntent, but names the e-orange form presenter.
         */
        private static Intent createEOrangeStepperIntent(Context context, String identityNumber,
                                                         String flowId, String status) {
            Intent intent = new Intent(context, StepperFormActivity.class);
            intent.putExtra("theme", R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("identityNumber", identityNumber);
            intent.putExtra("flowId", flowId);
            intent.putExtra("pageStatus", status);
            intent.putExtra("presenterClass", EOrangeFormPresenter.class);
            return intent;
        }

        private ObizzIntentLauncher() { }

        /**
         * The byte argument is ignored. This public constructor only lets the enclosing class
         * create its shared instance.
         */
        public ObizzIntentLauncher(byte b) {
            this();
        }

        /**
         * Always records the fixed obizz_randevu_success key and uses the default layout with no
         * buttons.
         */
        private static void showRandevuSuccess(Activity activity, String title, String info) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            showSuccess(activity, title, info, "obizz_randevu_success");
        }

        /**
         * Passes no extra buttons, no left button and false for info2, so the info text fills the
         * second info slot.
         */
        public static void showSuccess(Activity activity, String title, String info,
                                       String adobeKey) {
            showSuccessWithOptions(activity, title, info, adobeKey, null, null, false);
        }

        /**
         * Records the tracking key, then picks the page title from the session type. Eorange gives
         * the e-orange title, Pos the POS dialog title, and any other type the general title.
         */
        public static void showSuccessWithOptions(Activity activity, String title,
                                                  String info, String adobeKey, LinkedList<SuccessAction> buttons, SuccessAction leftButtonText, boolean info2) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(adobeKey, "adobeKey");
            AdobeTracker.trackEvent(adobeKey, AdobeTracker.TrackingType.Adobe);
            UserSession session = INGApplication.getInstance().getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            String string = activity.getString(session.getApplicationType().equals(OBizzApplicationTypeEnum.Eorange) ? R.string.obizz_eorange_title : session.getApplicationType().equals(OBizzApplicationTypeEnum.Pos) ? R.string.obizz_pos_dialog_title : R.string.obizz_title);
            SuccessPageModel successPageModel;
            // With info2 the info text moves to the fourth SuccessPageInfo slot and the page
            // returns to the previous screen. Otherwise the text fills the second slot and no
            // return is set.
            if (info2) {
                successPageModel = new SuccessPageModel.Builder()
                        .gifId(R.raw.success_animation)
                        .isPrimaryHtml(false)
                        .title(string)
                        .info(new SuccessPageInfo(title, null,  null, info))
                        .returnPrevPage(true)
                        .build();
                Intrinsics.checkExpressionValueIsNotNull(successPageModel,
                        "com.dorvevel.ingmobil.c\u2026                 .build()");
            } else {
                successPageModel = new SuccessPageModel.Builder()
                        .gifId(R.raw.success_animation)
                        .isPrimaryHtml(false)
                        .title(string)
                        .info(new SuccessPageInfo(title, info, null, null))
                        .build();
                Intrinsics.checkExpressionValueIsNotNull(successPageModel,
                        "com.dorvevel.ingmobil.c\u2026                 .build()");
            }
            // The caller's button list and left button pass straight through; every other launch
            // argument is fixed and is the same as in the other pages here.
            SuccessActivity.launchWithButtonsAndReturn(activity, successPageModel, null,
                    leftButtonText, null, buttons, false, null, true, true);
        }

        /**
         * Follows showSuccessWithOptions, but the title choice has no Pos case. The page always
         * shows an offer action for this identity number and flow id, with a login-or-activation
         * action as the left button.
         */
        public static void showAppointmentSuccess(Activity activity, String title, String info,
                                                  String adobeKey, boolean isChildService, String identityNumber,
                                                  String flowId) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(adobeKey, "adobeKey");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            AdobeTracker.trackEvent(adobeKey, AdobeTracker.TrackingType.Adobe);
            UserSession session = INGApplication.getInstance().getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            String string = activity.getString(session.getApplicationType().equals(OBizzApplicationTypeEnum.Eorange) ? R.string.obizz_eorange_result_title : R.string.obizz_title);
            SuccessPageModel successPageModel;
            // A child service puts the info in the fourth slot and returns to the previous page;
            // otherwise the info fills the second slot.
            if (isChildService) {
                successPageModel = new SuccessPageModel.Builder()
                        .gifId(R.raw.success_animation)
                        .isPrimaryHtml(false)
                        .title(string)
                        .info(new SuccessPageInfo(title, null,  null, info))
                        .returnPrevPage(true)
                        .build();
                Intrinsics.checkExpressionValueIsNotNull(successPageModel,
                        "com.dorvevel.ingmobil.c\u2026                 .build()");
            } else {
                successPageModel = new SuccessPageModel.Builder()
                        .gifId(R.raw.success_animation)
                        .isPrimaryHtml(false)
                        .title(string)
                        .info(new SuccessPageInfo(title, info, null, null))
                        .build();
                Intrinsics.checkExpressionValueIsNotNull(successPageModel,
                        "com.dorvevel.ingmobil.c\u2026                 .build()");
            }
            // A new list is built on every call, holding just one action for this identity number
            // and flow id.
            LinkedList<SuccessAction> linkedList = new LinkedList<>();
            linkedList.add(new ObizzOfferAction(identityNumber, flowId));
            SuccessActivity.launchWithButtonsAndReturn(activity, successPageModel, null, new LoginOrActivationAction(),
                    null, linkedList, false, null, true, true);
        }

        /**
         * Always uses the e-orange title and puts the info in the fourth slot with return to the
         * previous page, whatever the session type. The caller's buttons appear beside a
         * login-or-activation left button.
         */
        public static void showSuccessWithList(Activity activity, String title, String
                info, String adobeKey, LinkedList<SuccessAction> buttons) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(adobeKey, "adobeKey");
            AdobeTracker.trackEvent(adobeKey, AdobeTracker.TrackingType.Adobe);
            SuccessPageModel successPageModel = new SuccessPageModel.Builder().gifId(R.raw.success_animation)
                    .isPrimaryHtml(false).title(activity.getString(R.string.obizz_eorange_title))
                    .info(new SuccessPageInfo(title, null, null, info))
                    .returnPrevPage(true).build();
            Intrinsics.checkExpressionValueIsNotNull(successPageModel, "com.dorvevel.ingmobil.c\u2026                 .build()");
            SuccessActivity.launchWithButtonsAndReturn(activity,
                    successPageModel, null, new LoginOrActivationAction(), null,
                    buttons, false, null, true, true);
        }

        public static void showSuccessMessage(Activity activity, String message) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // The message becomes the page title with no info text, and the page is recorded under
            // the obizz_randevu_success key.
            showRandevuSuccess(activity, message, null);
        }

        /**
         * Uses the warning animation instead of the success one and shows only the message, with
         * no buttons and no tracking. The title follows the session type: e-orange or general.
         */
        public static void showErrorMessage(Activity activity, String message) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(message, "message");
            UserSession session = INGApplication.getInstance().getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            String title = activity.getString((session.getApplicationType().equals(OBizzApplicationTypeEnum.Eorange) ? R.string.obizz_eorange_title : R.string.obizz_title));

            SuccessPageModel successPageModel = new SuccessPageModel.Builder()
                    .gifId(R.raw.closure_warning_animation)
                    .isPrimaryHtml(false)
                    .title(title)
                    .info(new SuccessPageInfo(message, null, null, null))
                    .build();

            SuccessActivity.launchWithButtonsAndReturn(activity, successPageModel, null,
                    null, null, null, false, null, true, true);
        }

        // Either opens the intent right away or asks for confirmation first.
        private static void startOrShowDialog(BaseActivity activity, Intent intent, boolean showDialog) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(intent, "intent");
            // With the dialog, the activity is finished and the intent started only when the user
            // taps OK. The return keeps the immediate start below from also running.
            if (showDialog) {
                activity.createAlertDialog(activity.getString(R.string.alert_title_error), activity.getString(R.string.obizz_continue_application_message),
                        activity.getString(R.string.btn_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                activity.finish();
                                activity.startActivity(intent);
                            }
                        }, false).show();
                return;
            }
            // Without a dialog the new screen starts and the current activity finishes at once, so
            // going back does not return to it.
            activity.startActivity(intent);
            activity.finish();
        }

        // Opens the screen that belongs to the given flow status.
        public final void handleFlowStatus(BaseActivity activity, OBizzFlowStatusEnum status,
                                           String identityNumber, String flowId) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(status, "status");
            Intrinsics.checkParameterIsNotNull(identityNumber, "identityNumber");
            Intrinsics.checkParameterIsNotNull(flowId, "flowId");
            UserSession session = INGApplication.getInstance().getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            // Holds the session's application type, whatever it is. Only an Eorange value changes
            // the branches below, and a null type would fail the equals calls.
            OBizzApplicationTypeEnum eOrange = session.getApplicationType();
            // Any status without a case falls to default and opens nothing.
            switch (status) {
                // Both types open the initial page without a dialog; only the form presenter
                // differs.
                case Start:
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        startOrShowDialog(activity,
                                createEOrangeStepperIntent(activity, identityNumber, flowId, "pageStatusInitial"),
                                false);
                    } else {
                        startOrShowDialog(activity, createStepperIntent(activity, identityNumber, flowId, "pageStatusInitial"),
                                false);
                    }
                    return;
                // Also opens the initial page for both types, but only after the confirmation
                // dialog.
                case DiscontinueOffer:
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        startOrShowDialog(activity,
                                createEOrangeStepperIntent(activity, identityNumber, flowId, "pageStatusInitial"),
                                true);
                    } else {
                        ObizzIntentLauncher launcher = Companion;
                        startOrShowDialog(activity, createStepperIntent(activity, identityNumber, flowId, "pageStatusInitial"),
                                true);
                    }
                    return;
                // Always uses the corporate loan form behind the dialog, whatever the application
                // type.
                case CalculateOffer:
                    startOrShowDialog(activity,
                            createStepperIntent(activity, identityNumber, flowId, "pageStatusCalculateOffer"),
                            true);
                    return;
                // Like CalculateOffer, this always uses the corporate loan form behind the dialog,
                // but with the offer-accepted page status.
                case OfferAccepted:
                    startOrShowDialog(activity,
                            createStepperIntent(activity, identityNumber, flowId, "pageStatusOfferAccepted"),
                            true);
                    return;
                // The e-orange form opens the appointment page at once, while the corporate form
                // asks for confirmation first.
                case ArrangeAppointment:
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        startOrShowDialog(activity,
                                createEOrangeStepperIntent(activity, identityNumber, flowId, "pageOfferAppointment"),
                                false);
                    } else {
                        startOrShowDialog(activity,
                                createStepperIntent(activity, identityNumber, flowId, "pageOfferAppointment"),
                                true);
                    }
                    return;
                case ProcessSuccess:
                    // Eorange shows a plain success page with an empty title. The other type also
                    // gets the offer and login buttons, and with isChildService false its info
                    // fills the second slot.
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        showRandevuSuccess((Activity)activity, "",
                                activity.getString(R.string.obizz_eorange_success_info));
                    } else {
                        showAppointmentSuccess((Activity)activity, "",
                                activity.getString(R.string.obizz_process_success_info),
                                "obizz_randevu_success", false, identityNumber,
                                flowId);
                    }
                    return;
                case AppointmentScheduled:
                    // In the non-Eorange branch, true for isChildService moves the info to the
                    // fourth slot and returns to the previous page.
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        showRandevuSuccess((Activity)activity,
                                activity.getString(R.string.obizz_appointment_scheduled_title),
                                activity.getString(R.string.obizz_eorange_appointment_info));
                    } else {
                        showAppointmentSuccess((Activity)activity,
                                activity.getString(R.string.obizz_appointment_scheduled_title),
                                activity.getString(R.string.obizz_appointment_by_rm_info),
                                "obizz_randevu_success", true, identityNumber,
                                flowId);
                    }
                    return;
                // Same layout as AppointmentScheduled; only the info text differs for each type.
                case AppointmentScheduledByRM:
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        showRandevuSuccess((Activity)activity,
                                activity.getString(R.string.obizz_appointment_scheduled_title),
                                activity.getString(R.string.obizz_appointment_by_rm_info));
                    } else {
                        showAppointmentSuccess((Activity)activity,
                                activity.getString(R.string.obizz_appointment_scheduled_title),
                                activity.getString(R.string.obizz_loan_appointment_by_rm_info),
                                "obizz_randevu_success", true, identityNumber,
                                flowId);
                    }
                    return;
                case ScannedDocument:
                    // Both types show the scanned-document text as the page title with no info.
                    // The non-Eorange page adds the offer and login buttons.
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        showSuccessMessage((Activity)activity, activity.getString(R.string.obizz_scanned_document_info));
                    } else {
                        showAppointmentSuccess((Activity)activity,
                                activity.getString(R.string.obizz_scanned_document_info),
                                null, "obizz_randevu_success",
                                true, identityNumber, flowId);
                    }
                    return;
                case Undefined:
                    // An undefined status restarts the e-orange form at its initial page without a
                    // dialog, but the other type gets the undefined-status error page.
                    if (eOrange.equals(OBizzApplicationTypeEnum.Eorange)) {
                        startOrShowDialog(activity,
                                createEOrangeStepperIntent(activity, identityNumber, flowId, "pageStatusInitial"),
                                false);
                    } else {
                        showErrorMessage((Activity)activity,
                                activity.getString(R.string.obizz_status_undefined_error));
                    }
                    return;
                default:
                    break;
            }
        }



        public static void callSupport(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Passes a fixed phone number with the warning title, call-centre text and OK label to
            // dialPhoneOrShowDialog.
            AmountFormatter2.dialPhoneOrShowDialog(context, "08500000000", context.getString(R.string.alert_title_warning),
                    context.getString(R.string.call_centre_number), context.getString(R.string.btn_ok));
        }

        public static boolean isKnownErrorCode(String errorCode) {
            Intrinsics.checkParameterIsNotNull(errorCode, "errorCode");
            // A new eight-entry list is built on each call, and only an exact string match counts.
            // For example, "96000" matches while "096000" does not.
            return kotlin.collections.CollectionsKt.listOf(new String[]{"34946", "96000", "34939", "34972", "791209", "920707",
                    "920706", "34978"}).contains(errorCode);
        }
    }


}
