/*
 * Runs on the UI thread when the SMS PIN countdown ends: it shows 00:00, resets the accessibility
 * description, clears and disables the PIN field, and then reports the cancel to the fragment's
 * listener.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

final class FinishRunnable implements Runnable {
    final TimerCallback timerCallback;

    FinishRunnable(TimerCallback timerCallback) {
        this.timerCallback = timerCallback;
    }

    @Override
    public void run() {
        timerCallback.fragment.timerText.setText("00:00");
        timerCallback.fragment.timerLayout.setContentDescription(timerCallback.fragment.getString(R.string.text_enter_sms_pin));
        timerCallback.fragment.pinView.setText("");
        timerCallback.fragment.pinView.getEditText().setEnabled(false);
        // listener is the host activity cast in onAttach and can be null if that cast failed.
        timerCallback.fragment.listener.onCancel();
    }
}
