package unnamed;

/**
 * Moves countdown callbacks onto the UI thread. getActivity() is null once the fragment is
 * detached, so the timer must be stopped before that happens.
 */
final class TimerCallback implements TimerListener {
    final PinInputFragment fragment;

    TimerCallback(PinInputFragment paramPinInputFragment) {
        fragment = paramPinInputFragment;
    }

    @Override
    public void onFinish() {
        fragment.getActivity().runOnUiThread(new FinishRunnable(this));
    }

    @Override
    public void onTick(long paramLong) {
        fragment.getActivity().runOnUiThread(new TickRunnable(this, paramLong));
    }
}
