/*
 * An Executor that hands each command to the activity's runOnUiThread, which runs it at once on
 * the UI thread or posts it there from any other thread.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.concurrent.Executor;

final class UiThreadExecutor implements Executor {

    final BaseActivity activity;

    @Override
    public void execute(Runnable command) {
        activity.runOnUiThread(command);
    }

    UiThreadExecutor(BaseActivity activity) {
        this.activity = activity;
    }
}
