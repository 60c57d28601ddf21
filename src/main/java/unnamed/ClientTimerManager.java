/*
 * Keeps a single lazily created ApplicationSession that drives the client inactivity timer as the
 * app moves between screens and the user interacts. onContextChanged must run first, because it
 * creates the session; every other method returns at once while the session is null. The session's
 * state field acts as a hold flag. pauseTimer and the pause branch of onContextChanged set it to
 * STATE_ACTIVE. resumeTimer clears it back to STATE_INACTIVE. While it is STATE_ACTIVE, context
 * changes and user activity leave the timer alone.
 */
package unnamed;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

public final class ClientTimerManager {
    /**
     * Shared by all four static methods; only onContextChanged creates it, and later calls swap
     * its context instead of building a new session.
     */
    private static ApplicationSession timerInstance;

    public static void onContextChanged(final Context context)
    {
        if(timerInstance == null)
        {
            timerInstance = new ApplicationSession(context);
        }
        else
        {
            timerInstance.context = context;
        }
        // STATE_ACTIVE is the value this class writes when the timer is held, so while it is set a
        // context change does nothing beyond storing the new context.
        if (timerInstance.state != ApplicationSession.SessionState.STATE_ACTIVE) {
            timerInstance.state = ApplicationSession.SessionState.STATE_INACTIVE;
            // Timeout handling runs before the screen's pause check, so an expired session is
            // handled even when the new screen would pause the timer.
            if(timerInstance.sessionExpired)
            {
                ApplicationSession.handleTimeout(timerInstance.context);
            }
            if (timerInstance.context instanceof BaseActivity) {
                // The activity itself decides; a Context that is not a BaseActivity leaves both
                // the timer and the state as set above.
                if (((BaseActivity)timerInstance.context).shouldPauseClientTimer()) {
                    timerInstance.timer.stop();
                    new StringBuilder("Client timer paused ").append(timerInstance.context.getClass().getSimpleName());
                    ErrorLogger.logInfo();
                    timerInstance.state = ApplicationSession.SessionState.STATE_ACTIVE;
                } else if (!timerInstance.timer.isRunning) {
                    timerInstance.timer.start();
                    new StringBuilder("Client timer resumed ").append(timerInstance.context.getClass().getSimpleName());
                    ErrorLogger.logInfo();
                    timerInstance.state = ApplicationSession.SessionState.STATE_INACTIVE;
                }
            }
        }
    }

    public static void resumeTimer() {
        if(timerInstance != null) {
            // Acts only on a held session; a call without a prior pause is ignored.
            if (timerInstance.state == ApplicationSession.SessionState.STATE_ACTIVE) {
                timerInstance.state = ApplicationSession.SessionState.STATE_INACTIVE;
                if (timerInstance.timer != null) {
                    timerInstance.startTimer();
                    // sessionExpired is cleared here, so the next onContextChanged after a resume
                    // does not call handleTimeout for a timeout from before the hold.
                    timerInstance.sessionExpired = false;
                    timerInstance.timer.start();
                }
            }
        }
    }

    public static void pauseTimer() {
        if(timerInstance != null) {
            // Marking the session STATE_ACTIVE makes onContextChanged and recordUserActivity skip
            // their timer work until resumeTimer runs.
            if (timerInstance.state != ApplicationSession.SessionState.STATE_ACTIVE) {
                timerInstance.state = ApplicationSession.SessionState.STATE_ACTIVE;
                timerInstance.startTimer();
            }
        }
    }

    public static void recordUserActivity() {
        if(timerInstance != null) {
            // User activity is ignored while the timer is held.
            if (timerInstance.state != ApplicationSession.SessionState.STATE_ACTIVE) {
                long currentTime = System.currentTimeMillis();
                INGApplication.getInstance().lastPausedTime = currentTime;

                // The timer is reset and then started, so counting begins again from this activity
                // instead of continuing the old count.
                timerInstance.timer.reset();
                timerInstance.timer.start();
            }
        }
    }
}
