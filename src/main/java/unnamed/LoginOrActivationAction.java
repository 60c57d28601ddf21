/*
 * Success-page "home" action that returns to the app's entry point. It opens the remember-me login
 * screen when the app session is initialised and the activation start screen otherwise, then
 * clears the stack above and finishes the success screen.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class LoginOrActivationAction implements SuccessAction {

    @Override
    public String getLabel(Context context) {
        return context.getString(R.string.success_home);
    }

    @Override
    public void perform(SuccessActivity successActivity) {
        Intent intent;
        // The session is read from the application singleton at tap time, so the choice reflects
        // the state at that moment rather than when the action was built.
        UserSession appSession = INGApplication.getInstance().getAppSession();
        if (appSession.isInitialized()) {
            intent = new Intent(successActivity, LoginRememberMeActivity.class);
        } else {
            intent = new Intent(successActivity, StartActivationActivity.class);
        }
        // Both targets get NEW_TASK and CLEAR_TOP, so an existing instance in the task has the
        // screens above it removed.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Start and finish each run only on a non-null activity.
        if (successActivity != null) {
            successActivity.startActivity(intent);
        }
        if (successActivity != null) {
            successActivity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    }
}
