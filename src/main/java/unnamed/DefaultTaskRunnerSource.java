package unnamed;

public final class DefaultTaskRunnerSource extends Provider2 {
  @Override
  public final TaskRunner createRunner() {
    // A new task on each call, since an AsyncTask cannot run twice.
    return new CallbackTask();
  }
}
