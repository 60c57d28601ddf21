/*
 * Drives the countdown text and expiry state of MaidenNameSmsPinFragment by writing its timerText,
 * buttons and timedOut fields directly.
 */
package unnamed;

import android.app.Activity;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;

import java.util.concurrent.TimeUnit;

/**
 * Timer callbacks for MaidenNameSmsPinFragment. Both hop to the UI thread because they update views.
 */
public final class SmsPinTimerListener implements TimerListener {
    
    final MaidenNameSmsPinFragment fragment;
    
    public SmsPinTimerListener(MaidenNameSmsPinFragment outer) {
        fragment = outer;
    }
    
    public void onTick(final long millis) {
        Activity activity = this.fragment.getActivity();
        // Ticks that arrive after the fragment has left its activity are dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                // 61000 ms gives 1 minute and 61 - 60 = 1 second, so 01:01, formatted in the
                // default locale.
                String timer = String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
                
                fragment.timerText.setText(timer);
            }
        });
    }
    
    public void onFinish() {
        Activity activity = this.fragment.getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            public final void run() {
                // Checked again on the UI thread because the fragment may be removed between
                // posting and running; unlike PinVerificationFragment, the codes are not cleared
                // here.
                if (!fragment.isAdded()) {
                    return;
                }
                fragment.timerText.setText("00:00");
                fragment.buttons.setConfirmText(fragment.getString(R.string.code_expired));
                fragment.buttons.setState(SectionButtonsView.ButtonState.ENABLED);
                fragment.timedOut = true;
            }
        });
    }
    
}
