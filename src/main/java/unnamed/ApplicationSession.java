/*
 * Runs a five-minute inactivity countdown (300000 ms, ticking every 1000 ms) owned by a background
 * HandlerThread, and ends the user session when it runs out. startTimer clears the expired flag
 * and resets the shared timer. The timer's finish callback sets sessionExpired back to true and
 * passes control to handleTimeout on the UI thread. handleTimeout logs the session out, sends a
 * local timeout broadcast and, only when the app is in the foreground, opens a login or activation
 * screen in a fresh task.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import android.support.v4.content.LocalBroadcastManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.Process;

import com.dorvevel.ingmobil.ing.INGApplication;

public final class ApplicationSession extends HandlerThread {
    Context context;

    /**
     * Starts as true, so the session counts as expired until startTimer is first called.
     */
    boolean sessionExpired = true;
    int state = SessionState.STATE_ACTIVE;

    final MultiListenerCountDownTimer timer;

    /**
     * context must be an Activity, because the finish callback casts it in order to post work to
     * the UI thread.
     */
    ApplicationSession(Context context) {
        super("ApplicationSession", Process.THREAD_PRIORITY_BACKGROUND);
        this.context = context;
        timer = new MultiListenerCountDownTimer(1000L, 300000L);
        timer.addListener(new TimerListener() {
            @Override
            public void onTick(long remainingTimeMillis) {}

            @Override
            public void onFinish() {
                sessionExpired = true;
                state = SessionState.STATE_ACTIVE;
                // the timeout handling starts activities, so it runs on the UI thread
                ((Activity) ApplicationSession.this.context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ApplicationSession.handleTimeout(ApplicationSession.this.context);
                    }
                });
            }
        });
    }

    final void startTimer() {
        try{
            sessionExpired = false;
            timer.reset();
        }
        catch (NullPointerException ex){
            ex.getMessage();
            ErrorLogger.logError();
        }

    }

    public static void handleTimeout(final Context context) {
        INGApplication.getInstance();
        // Without an active session id there is nothing to end, so no logout, broadcast or screen
        // change takes place.
        if(!UserSession.hasActiveXid())
            return;
        INGApplication.getInstance().appSession.logout();

        Intent exitIntent;
        // Chooses the remember-me login screen only when crypto is ready and remember-me is set;
        // otherwise it chooses the activation start screen.
        if(INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe())
            exitIntent = new Intent(context, LoginRememberMeActivity.class);
        else
            exitIntent = new Intent(context, StartActivationActivity.class);

        exitIntent.putExtra("SESSION_ERROR", true);
        // NEW_TASK lets a non-Activity context start the screen, and CLEAR_TASK clears the
        // existing back stack, so the user cannot go back into the expired session.
        exitIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        Intent timeoutIntent = new Intent();
        timeoutIntent.setAction("com.dorvevel.ingmobil.ING_TIMEOUT");
        // Sent whether or not the app is in the foreground, so in-app receivers learn of the
        // timeout even when no screen is launched.
        LocalBroadcastManager.getInstance(context).sendBroadcast(timeoutIntent);

        if(INGApplication.getInstance().inForeground)
            context.startActivity(exitIntent);
    }

    /**
     * Integer codes for the state field.
     */
    public static final class SessionState {
        public static final int STATE_ACTIVE = 1;
        public static final int STATE_INACTIVE = 2;
        private static final int[] VALUES = {STATE_ACTIVE, STATE_INACTIVE};

        protected SessionState() {
        }
    }
}
