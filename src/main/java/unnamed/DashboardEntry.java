/*
 * Sends a signed-in user to DashboardActivity and runs the session bookkeeping that goes with
 * entering it. The navigation work runs through runOnUiThread; if the session holds a non-empty
 * chatBotToken, the work waits until the user presses OK on an alert that shows that token. The
 * same steps then run in the same order: clear transient session state, open the dashboard as a
 * new task root, resume the client timer, record the pause time, report a conversion, drop the
 * cached emails, update the push registration, track a login event and stop any active chat. The
 * context must be a BaseActivity.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class DashboardEntry extends BasePresenter {
    public DashboardEntry() {
        super(null);
    }

    public final void openDashboard(final Context context) {
        // The transaction navigator is reset before anything else, so no earlier transaction state
        // reaches the dashboard.
        TransactionNavigator.reset(context);
        BaseActivity baseActivity = (BaseActivity)context;
        // Any progress dialog is dismissed before the alert or the dashboard appears.
        baseActivity.dismissProgressDialog();
        // runOnUiThread runs the block at once if the caller is already on the UI thread, and
        // otherwise queues it. The updateSessionStamp call at the end can therefore run before or
        // after the navigation steps.
        baseActivity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                boolean showAlert;
                UserSession session = INGApplication.getInstance().appSession;
                // The alert is needed only when the token is both non-null and non-empty; for
                // example, an empty string takes the direct path below.
                if (session.chatBotToken != null && !session.chatBotToken.isEmpty()) {
                    showAlert = true;
                } else {
                    showAlert = false;
                }
                // Inside the alert, the token text itself is the dialog message, and the dashboard
                // steps run only from the OK handler. The dialog is created with false, which is
                // passed to createAlertDialog.
                if (showAlert) {
                    ((BaseActivity)context).createAlertDialog(context.getString(R.string.chatbot_dialog_title), INGApplication.getInstance().appSession.chatBotToken, context.getString(R.string.dialog_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int i) {
                            INGApplication.getInstance().appSession.resetTransientState();
                            Intent intent = new Intent(context, DashboardActivity.class);
                            // NEW_TASK together with CLEAR_TASK removes every activity in the
                            // task, so the dashboard becomes its only activity and Back cannot
                            // return to the login screens.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            intent.putExtra("from_secure_screen_controller", true);
                            ClientTimerManager.resumeTimer();
                            // lastPausedTime is reset to now alongside resuming the timer, so the
                            // period spent signing in is not counted as idle time.
                            INGApplication.getInstance().lastPausedTime = System.currentTimeMillis();
                            context.startActivity(intent);
                            AdWordsConversionReporter.reportWithConversionId(context.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                            INGApplication.getInstance().appSession.emails = null;
                            String pushToken = INGApplication.getInstance().storage.getPushToken();
                            if (pushToken != null) {
                                new PushServiceClient();
                                PushServiceClient.updateXid2(pushToken, AmountFormatter2.isDeviceSecure(context));
                            }
                            AdobeTracker.trackEvent("login", AdobeTracker.TrackingType.Firebase);
                            if (NewChatFragment.Companion.getCHAT_ACTIVE()) {
                                NewChatFragmentKt.destroyBubbleAndStopChat(false);
                            }
                        }
                    }, false).show();
                    // Returning here keeps the direct path below from also running, which would
                    // open the dashboard twice.
                    return;
                }
                INGApplication.getInstance().appSession.resetTransientState();
                Intent intent = new Intent(context, DashboardActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("from_secure_screen_controller", true);
                ClientTimerManager.resumeTimer();
                INGApplication.getInstance().lastPausedTime = System.currentTimeMillis();
                context.startActivity(intent);
                AdWordsConversionReporter.reportWithConversionId(context.getApplicationContext(), "YOUR_CONVERSION_ID", "YOUR_CONVERSION_LABEL", "0.00", true);
                INGApplication.getInstance().appSession.emails = null;
                String pushToken = INGApplication.getInstance().storage.getPushToken();
                // The push registration is updated only when a push token is stored; it sends the
                // token together with the device-secure flag.
                if (pushToken != null) {
                    new PushServiceClient();
                    PushServiceClient.updateXid2(pushToken, AmountFormatter2.isDeviceSecure(context));
                }
                AdobeTracker.trackEvent("login", AdobeTracker.TrackingType.Firebase);
                // Any chat that is still active is stopped after login, so no chat from before
                // sign-in carries into the dashboard.
                if (NewChatFragment.Companion.getCHAT_ACTIVE()) {
                    NewChatFragmentKt.destroyBubbleAndStopChat(false);
                }
            }
        });
        AmountFormatter2.updateSessionStamp(context);
    }

    /**
     * Convenience entry that creates a new ContractFlow for each call and starts it on the given
     * context.
     */
    public static void startContractFlow(Context context) {
        new ContractFlow().start(context);
    }
}
