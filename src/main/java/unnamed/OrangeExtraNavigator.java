/*
 * Opens Orange Extra screens from a BaseActivity. One path starts the settings screen, whose
 * intent comes from the settings presenter's companion and carries an activation-check response.
 * The other path starts the generic stepped-form activity, set up through intent extras to run the
 * debit card application presenter. Both methods are static on the nested launcher, so the shared
 * instance carries no state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraDebitCardApplicationPresenter;
import com.dorvevel.ingmobil.activity.turuncu.OrangeExtraSettingsPresenter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.networking.model.request.turuncu_extra.CheckOrangeExtraActivationResponse;

public final class OrangeExtraNavigator {

    /**
     * Shared launcher instance; both of its methods are static, so no instance is needed to call
     * them.
     */
    public static final OrangeExtraLauncher instance = new OrangeExtraLauncher((byte) 0);

    public static final class OrangeExtraLauncher {

        private OrangeExtraLauncher() {}

        /**
         * The byte argument is ignored; this public constructor only lets the outer field reach
         * the private one.
         */
        public OrangeExtraLauncher(byte b) {
            this();
        }

        /**
         * The response is passed to the settings presenter's intent factory as is, with no null
         * check here. When b is true the calling activity finishes right after starting the
         * settings screen, so back navigation skips it.
         */
        public static void startSettingsActivity(BaseActivity activity, CheckOrangeExtraActivationResponse checkActivityResponse, boolean b) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            OrangeExtraSettingsPresenter.Companion launcher = OrangeExtraSettingsPresenter.Companion;
            activity.startActivity(launcher.createIntent(activity, checkActivityResponse));
            if (b) {
                activity.finish();
            }
        }

        public static void startDebitCardApplication(BaseActivity activity, boolean b) {
            Intrinsics.checkParameterIsNotNull(activity, "activity");
            // The stepped-form activity is generic, and the presenter class sent as an extra is
            // what turns it into the debit card application form.
            Intent intent = new Intent(activity, NSteppedFormActivity.class);
            intent.putExtra("presenterClass", OrangeExtraDebitCardApplicationPresenter.class);
            // The application flag is always true and the application-success flag always false
            // here; only the account-success flag follows the caller's b.
            intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION", true);
            intent.putExtra("EXTRA_FROM_ORANGE_EXTRA_APPLICATION_SUCCESS", false);
            intent.putExtra("EXTRA_E_ORANGE_ACCOUNT_SUCCESS", b);
            activity.startActivity(intent);
        }
    }
}
