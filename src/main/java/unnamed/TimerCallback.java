/*
 * Timer listener that forwards each tick and the finish signal from the countdown to the UI
 * thread, wrapped in TickRunnable and FinishRunnable for the owning PinInputFragment.
 */
package unnamed;

final class TimerCallback implements TimerListener {
    final PinInputFragment fragment;

    TimerCallback(PinInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Needs the fragment to still be attached, because getActivity is null after detach;
        // PinInputFragment stops the timer in onDetach for this reason.
        fragment.getActivity().runOnUiThread(new FinishRunnable(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        fragment.getActivity().runOnUiThread(new TickRunnable(this, millisUntilFinished));
    }
}
