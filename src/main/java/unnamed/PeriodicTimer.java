/*
 * Abstract repeating timer that runs onTick on its own single-thread scheduler and can end with
 * onFinish once the elapsed time reaches totalDuration. start schedules the ticks, stop cancels
 * them and shuts the scheduler down, and reset also zeroes the elapsed count.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public abstract class PeriodicTimer {
    public volatile boolean isRunning = false;
    long period;
    long totalDuration;
    long elapsed;

    Future<?> future = null;
    private ScheduledExecutorService executor;

    protected abstract void onTick(long millisUntilFinished);

    protected abstract void onFinish();

    public PeriodicTimer() {
        this(1000L, -1L); // milliseconds
    }

    public PeriodicTimer(long period, long totalDuration) {
        executor = Executors.newSingleThreadScheduledExecutor();

        this.period = period;
        this.totalDuration = totalDuration;
        elapsed = 0L;
    }

    public final void start() {
        if (isRunning) return;
        isRunning = true;
        // A shut-down executor cannot be reused, so a new one is made here. elapsed is kept, so
        // calling start after stop resumes the count.
        if (executor.isShutdown()) executor = Executors.newSingleThreadScheduledExecutor();
        future = executor.scheduleWithFixedDelay(new Runnable() {
            @Override
            public final void run() {
                // For example, period 1000 and total 3000 give onTick(3000), onTick(2000) and
                // onTick(1000). onFinish then runs in the same run, and the schedule is cancelled.
                PeriodicTimer.this.onTick(totalDuration - elapsed); // remaining time
                elapsed += period;
                if (totalDuration > 0 && elapsed >= totalDuration) {
                    PeriodicTimer.this.onFinish();
                    future.cancel(false);
                }
            }
        }, 0L, period, TimeUnit.MILLISECONDS);
    }

    public final void stop() {
        if (!isRunning) return;
        future.cancel(false);
        executor.shutdown();
        isRunning = false;
    }

    public final void reset() {
        stop();
        elapsed = 0L;
    }
}
