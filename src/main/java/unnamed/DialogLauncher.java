/*
 * Shows a success dialog built from the card PIN success strings, with a close action labelled for
 * a new transaction and a dashboard action. It then marks in the application's session that this
 * content was shown.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import com.dorvevel.ingmobil.ing.INGApplication;

/**
 * Static helper for launching common dialogs
 */
public final class DialogLauncher {

    public static final Companion companion = new Companion((byte) 0);

    public DialogLauncher() {
    }

    public static final void showInfoDialog(Activity activity) {
        // Kotlin intrinsics throw for a null activity, and the later checks fail the same way if
        // the application instance or its session is null.
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        String string = activity.getString(R.string.card_pin_success_title);
        String string2 = activity.getString(R.string.card_pin_success_message);
        String string3 = activity.getString(R.string.card_pin_success_detail);
        SuccessAction closeAction = new CloseAction(activity.getString(R.string.make_new_transaction));
        SuccessAction dashboardAction = new DashboardAction();

        // Note the argument order: the detail string is passed before the message string.
        SuccessData successData = new SuccessData(string, 0, string3, string2, null, closeAction, dashboardAction, false, true, false, false, 1031402);
        successData.show(activity);
        INGApplication gInstance = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(gInstance, "INGApplication.getInstance()");
        UserSession appSession = gInstance.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "INGApplication.getInstance().appSession");
        appSession.markUnicaShown();
    }


    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
