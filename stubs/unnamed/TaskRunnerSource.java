/*
 * Stand-in for the contactless-payment SDK's task-runner source: hands out a new runner per task.
 */
package unnamed;

public abstract class TaskRunnerSource {
    public abstract TaskRunner createRunner();
}
