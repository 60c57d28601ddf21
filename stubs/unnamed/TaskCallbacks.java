/*
 * Stand-in for the contactless-payment SDK's background-task callbacks: called before the task
 * (onStart), on the background thread (onStop) and after it finishes (onReset).
 */
package unnamed;

public interface TaskCallbacks {
    void onStart();

    void onStop();

    void onReset();
}
