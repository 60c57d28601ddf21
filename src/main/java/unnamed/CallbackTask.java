/*
 * Runs a TaskCallbacks through one AsyncTask cycle: onStart on the main thread first, then onStop
 * on a background thread, then onReset back on the main thread.
 */
package unnamed;

import android.os.AsyncTask;

public final class CallbackTask extends AsyncTask<Void, String, Void> implements TaskRunner {
  TaskCallbacks callbacks;

  @Override
  protected final void onPostExecute(Void param) {
    super.onPostExecute(param);
    callbacks.onReset();
  }

  @Override
  protected final void onProgressUpdate(String... progress) {
    super.onProgressUpdate(progress);
  }

  @Override
  protected final void onPreExecute() {
    super.onPreExecute();
    callbacks.onStart();
  }

  @Override
  protected final void onCancelled() {
    super.onCancelled();
  }

  @Override
  public final void run(TaskCallbacks callback) {
    // The callbacks must be set before execute, because onPreExecute calls them; each AsyncTask
    // instance can execute only once.
    callbacks = callback;
    this.execute((Void)null);
  }

  @Override
  protected final Void doInBackground(Void... params) {
    callbacks.onStop();
    return null;
  }
}
