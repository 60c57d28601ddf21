/*
 * Posted on each timer tick to write the remaining time as mm:ss into the PIN fragment's timer
 * text and its accessibility description.
 */
package unnamed;

import com.dorvevel.ingmobil.R;
import java.util.concurrent.TimeUnit;

final class TickRunnable implements Runnable {
    final long remaining;
    final TimerCallback timerCallback;

    TickRunnable(TimerCallback timerCallback, long remaining) {
        this.timerCallback = timerCallback;
        this.remaining = remaining;
    }

    @Override
    public void run() {
        // Ticks that arrive after the fragment has been removed are dropped, so getString is not
        // called on a detached fragment.
        if (timerCallback.fragment.isAdded()) {
            // Seconds are the total seconds minus the whole minutes. Example: 125000 ms gives 2
            // minutes and 125 - 120 = 5 seconds, which is "02:05".
            String remainingText = String.format("%02d:%02d", new Object[] { Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(remaining)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(remaining) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remaining))) });
            timerCallback.fragment.timerText.setText(remainingText);
            // The description joins the prompt, the remaining-time label and the time text, with
            // no separators added.
            timerCallback.fragment.timerLayout.setContentDescription(timerCallback.fragment.getString(R.string.text_enter_sms_pin) + timerCallback.fragment.getString(R.string.remaining_time) + remainingText);
        }
    }
}
