/*
 * Supplies task runners as a new CallbackTask for each request.
 */
package unnamed;

public final class DefaultTaskRunnerSource extends TaskRunnerSource {
  @Override
  public final TaskRunner createRunner() {
    return new CallbackTask();
  }
}
