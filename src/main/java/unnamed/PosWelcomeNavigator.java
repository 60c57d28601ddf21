/*
 * Prepares the POS welcome screen and shows dialogs titled from obizz_pos_dialog_title. The outer
 * static methods only forward to the identically named static methods on the nested Companion, so
 * both entry points behave the same. Building the intent first marks the session's application
 * type as Pos. It then creates an intent for ObizzPosWelcomePresenter under the corporate theme,
 * carrying a title and a restriction key. The dialog methods build SuccessData objects and show
 * them on the given activity.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.dorvevel.ingmobil.activity.obizzpos.ObizzPosWelcomePresenter;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.PresenterUtils;
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

public final class PosWelcomeNavigator {

    public static final Companion companion = new Companion((byte) 0);

    public static final Intent createPosWelcomeIntent(Context context) {
        return Companion.createPosWelcomeIntent(context);
    }

    public static void showErrorDialog(Activity activity, String message, String actionText, boolean alternateAction) {
        Companion.showErrorDialog(activity, message, actionText, alternateAction);
    }

    public static void showMessageDialog(Activity activity, String message) {
        Companion.showMessageDialog(activity, message);
    }

    public static final class Companion {
        private Companion() {
            super();
        }

        public Companion(byte b) {
            this();
        }

        public static Intent createPosWelcomeIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // The cast requires context to be a BaseActivity; any other Context throws
            // ClassCastException, and a null session fails the check that follows.
            UserSession appSession = ((BaseActivity) context).getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(appSession, "(context as BaseActivity).appSession");
            // This side effect happens even if the returned intent is never launched.
            appSession.setApplicationType(OBizzApplicationTypeEnum.Pos);
            Intent intent = PresenterUtils.Companion.createIntent(context, ObizzPosWelcomePresenter.class, R.style.INGBankMobile_Theme_Corporate);
            intent.putExtra("tabbedFormTitle", context.getString(R.string.obizz_title));
            intent.putExtra("RestrictionKey", "PosSale");
            return intent;
        }

        // The flag selects which dialog slot receives actionText.
        public static void showErrorDialog(Activity activity, String message, String actionText, boolean alternateAction) {
            // Only activity is null-checked, so message and actionText may be null. With
            // alternateAction true, actionText goes into the fifth constructor argument; otherwise
            // it goes into the fourth, and the trailing integer differs between the two forms.
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            (alternateAction ? new SuccessData(activity.getString(R.string.obizz_pos_dialog_title), 0, message, null, actionText, null, null, false, true, true, true, 372666)
                    : new SuccessData(activity.getString(R.string.obizz_pos_dialog_title), 0, message, actionText, null, null, null, false, true, true, true, 372714)).show(activity);
        }

        public static void showMessageDialog(Activity activity, String message) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            Intrinsics.checkParameterIsNotNull(message, "message");
            // Unlike the error dialog, this passes an animation resource as the second argument,
            // leaves both action slots null, and gives false in the last boolean position.
            new SuccessData(activity.getString(R.string.obizz_pos_dialog_title), R.raw.closure_warning_animation, message, null, null, null, null, false, true, true, false, 897016).show(activity);
        }
    }
}
