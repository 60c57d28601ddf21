/*
 * Animates a GIF inside a notification's expanded view. It decodes the GIF off the main thread,
 * then redraws one frame every 50 ms on the main looper and reposts the same notification. Two
 * maps keyed by notification id hold each id's playback time and finished loop count, and an id in
 * the maps stops a repeated start from launching a second decode. After five loops the id is
 * dropped and a still notification with a play button replaces the animation. A
 * "delete_gif_broadcast" receiver cancels the notification, clears its state and deletes the
 * stored file, and the service stops itself once no id remains.
 */
package com.pelteno.insider.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import com.pelteno.insider.Insider;
import com.pelteno.insider.InsiderActivity;
import com.pelteno.insider.InsiderUtils;
import com.pelteno.insider.R;
import com.pelteno.insider.receivers.GifPlayReceiver;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.NotificationSupport;

public class GifPlayService extends Service {
    /**
     * Number of complete passes through the animation before playback stops; the frame loop
     * compares each id's loop counter against it.
     */
    private final int maxPlayCount = 5;
    private Context context;
    private Handler handler;
    /**
     * Both are keyed by notification id: frameTimes holds the next movie time to draw in ms,
     * frameCounts the finished loops. onStartCommand checks frameTimes for an id before starting,
     * and clearGif removes an id from both.
     */
    private ConcurrentHashMap<Integer, Integer> frameTimes, frameCounts;
    private NotificationManager notificationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            context = getApplicationContext();
            frameTimes = new ConcurrentHashMap<>();
            frameCounts = new ConcurrentHashMap<>();
            // Bound to the main looper so every frame step, and the notify calls it makes, run in
            // order on the main thread, and so onDestroy can drop all pending steps at once.
            handler = new Handler(this.getMainLooper());

            // Registered for the service's lifetime; onDestroy unregisters it.
            registerReceiver(deleteReceiver, new IntentFilter("delete_gif_broadcast"));

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Passing null removes every pending frame step, so no step keeps reposting a
            // notification after the service is gone.
            handler.removeCallbacksAndMessages(null);
            unregisterReceiver(deleteReceiver);
            frameCounts.clear();
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            // Starts without a notification id are ignored.
            if (intent != null && intent.hasExtra("notification_id")) {
                final int notificationId = intent.getIntExtra("notification_id", 0);

                // Seeds time and loop count at 0 before the decode begins, so a second start for
                // the same id during the decode finds the key and does nothing.
                if (!frameTimes.containsKey(notificationId)) {
                    frameTimes.put(notificationId, 0);
                    frameCounts.put(notificationId, 0);

                    // The stream is decoded in the background; onPostExecute hands the result to
                    // playGif on the main thread.
                    new AsyncTask<Void, Void, Movie>() {
                        @Override
                        protected Movie doInBackground(Void... voids) {
                            Movie movie = null;
                            try {
                                // On any failure the movie stays null, and playGif then clears
                                // this id.
                                InputStream inputStream = InsiderUtils.getGifStream(context, notificationId);
                                movie = Movie.decodeStream(inputStream);
                                InsiderUtils.closeStream(inputStream);
                            } catch (Exception e) {
                                Insider.Instance.putLog(e);
                            }
                            return movie;
                        }

                        @Override
                        protected void onPostExecute(Movie movie) {
                            super.onPostExecute(movie);
                            try {
                                playGif(movie, intent);
                            } catch (Exception e) {
                                Insider.Instance.putLog(e);
                            }
                        }
                    }.execute();
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // A missing extra yields id 0, which is then cancelled and cleared like any other
                // id.
                final int notificationId = intent.getIntExtra("notification_id", 0);

                // The stored file is deleted on a separate thread; the cancel and clearGif below
                // do not wait for it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InsiderUtils.deleteGif(getApplicationContext(), notificationId);
                        } catch (Exception e) {
                            Insider.Instance.putLog(e);
                        }
                    }
                }).start();

                notificationManager.cancel(notificationId);
                // Removing the id makes any pending frame step for it fail its containsKey check
                // and stop reposting.
                clearGif(notificationId);
            } catch (Exception e) {
                Insider.Instance.putLog(e);
            }
        }
    };

    /**
     * Forgets one id's playback state. When frameTimes becomes empty no playback remains, so the
     * service stops itself; removing an absent id changes nothing.
     */
    private void clearGif(int notificationId) {
        try {
            frameTimes.remove(notificationId);
            frameCounts.remove(notificationId);

            if (frameTimes.size() == 0) {
                stopSelf();
            }

        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Runs on the main thread after decoding. A null movie clears the id; otherwise one
     * notification is built and a self-reposting Runnable draws frames into one shared bitmap and
     * reposts that notification.
     */
    private void playGif(final Movie movie, final Intent intent) {
        try {
            final int notificationId = intent.getIntExtra("notification_id", 0);

            if (movie == null) {
                clearGif(notificationId);
            }

            if (movie != null) {
                if (Build.VERSION.SDK_INT >= 16) {
                    // Built once with no bitmap and the play button hidden; each tick only swaps
                    // the gifIv image in its expanded view and reposts it.
                    final Notification notification = buildNotification(intent, null, false);
                    if (notification == null) {
                        clearGif(notificationId);
                        return;
                    }
                    // One ARGB_8888 bitmap sized to the movie is reused for every frame, each draw
                    // overwriting the last.
                    final Bitmap frame = Bitmap.createBitmap(movie.width(), movie.height(), Bitmap.Config.ARGB_8888);
                    final int duration = movie.duration();

                    // Frame step in ms: both the delay between ticks and the amount the movie time
                    // advances, so playback runs close to real speed.
                    final int sleepTime = 50;

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Each tick first checks that the id still has state; after
                                // clearGif the Runnable returns without reposting, which ends the
                                // chain.
                                if (frameTimes.containsKey(notificationId) && frameCounts.containsKey(notificationId)) {
                                    if (frameCounts.get(notificationId) < maxPlayCount) {
                                        // Example: for a 1000 ms movie, times 0, 50, … 1000 are
                                        // drawn, 21 frames. At 1050 the time resets to 0 and the
                                        // loop count rises, which costs one 50 ms tick with no
                                        // draw.
                                        if (duration >= frameTimes.get(notificationId)) {
                                            Canvas canvas = new Canvas(frame);
                                            movie.setTime(frameTimes.get(notificationId));
                                            movie.draw(canvas, 0, 0);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                notification.bigContentView.setImageViewBitmap(R.id.gifIv, frame);
                                            }
                                            frameTimes.put(notificationId, frameTimes.get(notificationId) + sleepTime);
                                            notificationManager.notify(intent.getIntExtra("notification_id", 0), notification);
                                        } else {
                                            frameTimes.put(notificationId, 0);
                                            frameCounts.put(notificationId, frameCounts.get(notificationId) + 1);
                                        }
                                        // Reposted after a draw and after a loop reset alike, so
                                        // the chain continues until the count reaches
                                        // maxPlayCount.
                                        handler.postDelayed(this, sleepTime);
                                    } else if (frameCounts.get(notificationId) == maxPlayCount) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                            clearGif(notificationId);
                                            notificationManager.notify(notificationId, buildNotification(intent, frame, true));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Insider.Instance.putLog(e);
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
    }

    /**
     * Builds the notification from the intent's title and message extras, with a custom expanded
     * layout. isSeperateGif marks the still version: it switches the delete broadcast action and
     * shows the play button. Returns null if any step throws, and playGif then clears the id.
     */
    private Notification buildNotification(Intent intent, Bitmap bitmap, boolean isSeperateGif) {
        Notification notification = null;
        try {
            Intent notificationOpenIntent = new Intent(this, InsiderActivity.class);
            // Copies every extra from the start intent so the opened activity receives the same
            // payload.
            notificationOpenIntent.putExtras(intent);

            int notificationId = intent.getIntExtra("notification_id", 0);

            // The still version's delete action is not the one deleteReceiver is registered for,
            // so dismissing it does not reach this service's receiver.
            PendingIntent deleteIntent = InsiderUtils.createDeleteIntent(context, isSeperateGif ? "delete_seperate_gif_broadcast" : "delete_gif_broadcast", notificationId);

            // The current time as request code gives each PendingIntent its own code, so
            // FLAG_UPDATE_CURRENT does not overwrite an earlier one; the int cast keeps only the
            // low 32 bits.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationOpenIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // Falls back to the app icon when the resource lookup returns 0.
            int notificationIcon = InsiderUtils.getResourceId(getApplicationContext(), "insider_notification_icon");
            if (notificationIcon == 0) {
                notificationIcon = getApplicationInfo().icon;
            }

            NotificationSupport.Builder builder =
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) ?
                            new NotificationSupport.Builder(context, "InteractivePush") : new NotificationSupport.Builder(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder.channelId = "InteractivePush";
            }

            builder
                    .setSmallIcon(notificationIcon)
                    .addFlag(16);

            builder
                    .setContentTitle(intent.getStringExtra("title"))
                    .setContentText(intent.getStringExtra("message"))
                    .setTicker(intent.getStringExtra("message"))
                    .setDeleteIntent(deleteIntent)
                    .contentIntent = pendingIntent;

            // On Android O and later the low-importance channel is created before build, so the
            // channel id set on the builder exists when the notification is posted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("InteractivePush", "InteractivePush", NotificationManager.IMPORTANCE_LOW);
                builder.channelId = "InteractivePush";
                notificationManager.createNotificationChannel(channel);
            }

            notification = builder.build();
            // The expanded view is replaced after build with a custom layout, so the builder's
            // title and text appear only in the collapsed view.
            notification.bigContentView = new RemoteViews(context.getPackageName(), R.layout.ins_lay_xcv_expanded);
            notification.bigContentView.setImageViewResource(R.id.notify_icon, notificationIcon);
            notification.bigContentView.setTextViewText(R.id.notTitleTv, intent.getStringExtra("title"));
            notification.bigContentView.setTextViewText(R.id.notDescTv, intent.getStringExtra("message"));
            // The play button shows only on the still version.
            notification.bigContentView.setViewVisibility(R.id.playGifBt, (isSeperateGif ? View.VISIBLE : View.GONE));

            // Only the still version gets a bitmap; its play button sends a "gif_play_clicked"
            // broadcast to GifPlayReceiver that carries the original extras.
            if (bitmap != null) {
                notification.bigContentView.setImageViewBitmap(R.id.gifIv, bitmap);

                Intent gifPlayIntent = new Intent("gif_play_clicked");
                gifPlayIntent.setClass(this, GifPlayReceiver.class);
                gifPlayIntent.putExtras(intent);

                PendingIntent gifPlayPendingIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), gifPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification.bigContentView.setOnClickPendingIntent(R.id.playGifBt, gifPlayPendingIntent);
            }
        } catch (Exception e) {
            Insider.Instance.putLog(e);
        }
        return notification;
    }
}
