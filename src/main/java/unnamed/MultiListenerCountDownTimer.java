package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes each tick, and then the finish, to every listener in the order they were added.
 */
public final class MultiListenerCountDownTimer extends PeriodicTimer {
    /**
     * Ticks iterate this list on the timer's executor thread. The iterator walks a snapshot, so
     * adding or clearing during a tick does not disturb the walk in progress.
     */
    List<TimerListener> listeners = new CopyOnWriteArrayList<>();

    public MultiListenerCountDownTimer() {
    }

    public MultiListenerCountDownTimer(long period, long totalDuration) {
        super(period, totalDuration);
    }

    @Override
    protected final void onTick(long millisUntilFinished) {
        Iterator<TimerListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onTick(millisUntilFinished);
        }

    }

    @Override
    protected final void onFinish() {
        Iterator<TimerListener> iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            iterator.next().onFinish();
        }

    }

    public final void addListener(TimerListener l) {
        this.listeners.add(l);
    }

    public final void clearListeners() {
        this.listeners.clear();
    }
}
