/*
 * Receives the remaining milliseconds on each tick and a finish call from a timer.
 */
package unnamed;

public interface TimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();
}
