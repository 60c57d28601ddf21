package unnamed;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.investments.fund.SingleFrameContractActivity;
import com.dorvevel.ingmobil.activity.investments.contract.kvk_contract.KVKContractFrameActivity;
import com.dorvevel.ingmobil.activity.investments.contract.NewInvestmentAccountFrameAgreementActivity;
import com.dorvevel.ingmobil.activity.investments.contract.GeneralContractFrameActivity;
import kotlin.jvm.internal.Intrinsics;

import android.content.DialogInterface;
import android.content.Intent;

import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.common.INGError;

import java.io.Serializable;

/**
 * The type Investment dialogs.
 */
public final class InvestmentDialogs {
    /**
     * The Screen id.
     */
    public static String screenId = "3641";
    /**
     * The Email extra tag.
     */
    private static String emailExtraTag = "tag_email_from_investment_input";

    /**
     * The Companion.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * The Warning codes.
     */
    public static final String[] warningCodes = new String[]{"70804", "80706", "70805"};

    /**
     * The Error codes.
     */
    private static final String[] errorCodes = new String[]{"46046", "46045", "59146"};

    /**
     * Gets error codes.
     *
     * @return the error codes
     */
    public static final String[] getErrorCodes() {
        // The array itself is returned, not a copy, so writing into it changes which codes
        // handleErrorCode treats as fatal.
        return InvestmentDialogs.errorCodes;
    }

    /**
     * Gets email extra tag.
     *
     * @return the email extra tag
     */
    public static final String getEmailExtraTag() {
        // The three start*Frame methods put the Email under this key, so the receiving screen must
        // read it with the same key.
        return InvestmentDialogs.emailExtraTag;
    }

    /**
     * Handle error code boolean.
     *
     * @param activity the activity
     * @param error    the error
     * @return the boolean
     */
    public static boolean handleErrorCode(final BaseActivity activity, INGError error) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(error, "ingError");
        String errorCode = error.getErrorCode();
        boolean handled;
        // Only the codes in getErrorCodes are handled here; any other code returns false and
        // leaves the error to the caller.
        if (ArrayUtils.contains(getErrorCodes(), errorCode)) {
            // The only button opens the dashboard and finishes this activity, so the current flow
            // is not resumed after one of these errors.
            activity.createAlertDialog(activity.getString(R.string.alert_title_warning), error.getMessage(), activity.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(activity, DashboardActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                }
            }, false).show();
            // True means the dialog was shown; the dashboard redirect happens later, on click.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }


    /**
     * Start contract boolean.
     *
     * @param activity           the activity
     * @param declarationAccepts the declaration accepts
     * @param declaration        the declaration
     * @param version            the version
     * @return the boolean
     */
    public static boolean startContract(BaseActivity activity, boolean declarationAccepts, String declaration, int version) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        boolean started;
        // Both the accept flag and a non-null declaration are needed; otherwise nothing starts and
        // false lets the caller take another path.
        if (declarationAccepts && declaration != null) {
            Intent intent = new Intent(activity, ContractActivity.class);
            intent.putExtra("activity_cont_text", declaration);
            intent.putExtra("activity_cont_version", version);
            // The Serializable cast picks the putExtra overload that stores the enum value.
            intent.putExtra("activity_cont_type", (Serializable) ContractActivity.ContractType.INVESTMENT_ACCOUNT);
            intent.putExtra("activity_cont_title", activity.getString(R.string.sgk_order_statement_title));
            // The result returns under the presenter's declaration request code, so the result
            // handler must check that same code.
            activity.startActivityForResult(intent, 1001); // NewInvestmentAccountPresenter.declarationRequestCode (held)
            started = true;
        } else {
            started = false;
        }
        return started;
    }

    /**
     * Start new investment frame.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param withEmail   the with email
     */
    public static void startNewInvestmentFrame(BaseActivity activity, int requestCode, Email withEmail) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(withEmail, "email");
        Intent intent = new Intent(activity, NewInvestmentAccountFrameAgreementActivity.class);
        // The cast picks the Serializable overload of putExtra for the Email.
        intent.putExtra(getEmailExtraTag(), (Serializable) withEmail);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Start general contract frame.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param withEmail   the with email
     */
    public static void startGeneralContractFrame(BaseActivity activity, int requestCode, Email withEmail) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(withEmail, "email");
        Intent intent = new Intent(activity, GeneralContractFrameActivity.class);
        intent.putExtra(getEmailExtraTag(), (Serializable) withEmail);
        // Both document ids travel in one int array under the key that
        // GeneralContractFrameActivity defines.
        intent.putExtra(GeneralContractFrameActivity.getContractDocumentIdsKey(), new int[]{4811, 4810});
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Start kvk contract frame.
     *
     * @param activity    the activity
     * @param requestCode the request code
     * @param email       the email
     */
    public static void startKvkContractFrame(BaseActivity activity, int requestCode, Email email) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(email, "email");
        Intent intent = new Intent(activity, KVKContractFrameActivity.class);
        intent.putExtra(getEmailExtraTag(), (Serializable) email);
        // This frame takes one id under SingleFrameContractActivity's single-id key, not the array
        // key used by the general frame.
        intent.putExtra(SingleFrameContractActivity.getDocumentIdKey(), 5068);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Show confirm dialog.
     *
     * @param activity the activity
     * @param listener the listener
     */
    public static void showConfirmDialog(BaseActivity activity, final ConfirmDialogListener listener) {
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // No dialog is shown on a finishing activity, because its window may already be gone; in
        // that case the listener is never called.
        if (!activity.isFinishing()) {
            // The positive button reports true and the negative button false, so each click yields
            // exactly one result.
            activity.createAlertDialog(activity.getString(R.string.alert_title_warning), activity.getString(R.string.PURCHASE_AMOUNT_HINT), activity.getString(R.string.push_detail_show), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    listener.onConfirmResult(true);
                }
            }, activity.getString(R.string.deposit_value_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialogInterface, int i) {
                    listener.onConfirmResult(false);
                }
            }, false).show();
        }
    }

    /**
     * The type Companion.
     */
    /**
     * A warning code (70804, 80706, 70805) shows the server's message with an OK button and the
     * form stays; true when the dialog was shown (written from the new investment account's call).
     */
    public static boolean tryShowWarningDialogAndReturnIfAny(BaseActivity activity, INGError error, Account account) {
        if (!ArrayUtils.contains(warningCodes, error.getErrorCode())) {
            return false;
        }
        activity.createAlertDialog(activity.getString(R.string.alert_title_warning), error.getMessage(), activity.getString(R.string.btn_ok), null, false).show();
        return true;
    }

    /**
     * The investment screen's own code (screenId, which the option providers give an empty list)
     * shows the message, and its button returns to the dashboard (written from the new investment
     * account's call); true when the dialog was shown.
     */
    public static boolean tryShowDashboardLockDialogAndReturnIfAny(final BaseActivity activity, INGError error) {
        if (!screenId.equals(error.getErrorCode())) {
            return false;
        }
        activity.createAlertDialog(activity.getString(R.string.alert_title_warning), error.getMessage(), activity.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                activity.startActivity(new Intent(activity, DashboardActivity.class));
                activity.finish();
            }
        }, false).show();
        return true;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Instantiates a new Companion.
         *
         * @param marker unused
         */
        public Companion(byte marker) {
            // The byte argument is ignored; Companion holds no state.
            this();
        }
    }
}
