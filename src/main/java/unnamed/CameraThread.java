/*
 * Runs camera work on one lazily created background HandlerThread shared through a singleton. All
 * fields are guarded by lock, and the thread and its Handler are created on the first post only
 * when openCount is positive. Callers must therefore go through postWhenOpen before any plain
 * post, or post throws IllegalStateException. Nested synchronized blocks on the same lock are fine
 * because Java monitors are reentrant.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

class CameraThread {

    private static final String TAG = "cyi";
    private static CameraThread instance;
    final Object lock = new Object();
    HandlerThread handlerThread;
    Handler handler;
    int openCount = 0;

    public static CameraThread getInstance() {
        if (instance == null)
            instance = new CameraThread();

        return instance;
    }

    private CameraThread() {
    }

    protected final void post(Runnable runnable) {
        synchronized (lock) {
            ensureThread();
            handler.post(runnable);
        }
    }

    private void ensureThread() {
        synchronized (lock) {
            if (handler == null) {
                if (openCount > 0) {
                    handlerThread = new HandlerThread("CameraThread");
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                } else {
                    throw new IllegalStateException("CameraThread is not open");
                }
            }
        }
    }

    protected final void postWhenOpen(Runnable runnable) {
        synchronized (lock) {
            // The count is raised before posting so that ensureThread, called from post, sees an
            // open count and can start the thread on the first call.
            openCount++;
            post(runnable);
        }
    }

}
