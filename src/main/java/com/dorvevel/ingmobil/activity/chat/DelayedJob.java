/*
 * Wraps one Runnable and a Handler made on the constructing thread: run posts it after a delay in
 * milliseconds, and cancel removes pending posts.
 */
package com.dorvevel.ingmobil.activity.chat;

import android.os.Handler;

public class DelayedJob {
    private final Runnable task;
    private Handler handler;

    public DelayedJob(Runnable task)
    {
        this.task = task;
        handler = new Handler();
    }

    public void run(long delay)
    {
        handler.postDelayed(task, delay);
    }

    public void cancel()
    {
        handler.removeCallbacks(task);
    }
}
