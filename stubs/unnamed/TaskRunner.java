/*
 * Stand-in for the contactless-payment SDK's task runner: runs the given callbacks once.
 */
package unnamed;

public interface TaskRunner {
    void run(TaskCallbacks callback);
}
