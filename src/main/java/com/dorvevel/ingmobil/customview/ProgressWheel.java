package com.dorvevel.ingmobil.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A countdown wheel: a ring that empties over the set number of seconds with the seconds left in
 * its middle. When the time is up it tells the screen it sits on, if that screen is a
 * TimerListener.
 */
public class ProgressWheel extends View {

    /** Told, from the timer's thread, when the countdown has run out. */
    public interface TimerListener {
        void finishOnUiThread();
    }

    private static final long TICK_MILLIS = 100;

    public Timer timer;
    public volatile boolean running;
    private long totalMillis;
    private volatile long elapsedMillis;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * density);
        ringPaint.setColor(Color.LTGRAY);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(4 * density);
        barPaint.setColor(Color.parseColor("#FF6600"));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.DKGRAY);
    }

    /** Sets the length of the countdown, in seconds, and fills the wheel again. */
    public void setTimer(int seconds) {
        totalMillis = seconds * 1000L;
        elapsedMillis = 0;
        postInvalidate();
    }

    public void startTimer() {
        resumeTimer(0);
    }

    /** Starts the countdown as if elapsedMillis of it had already gone by. */
    public synchronized void resumeTimer(long elapsedMillis) {
        stopTimer();
        this.elapsedMillis = Math.min(elapsedMillis, totalMillis);
        running = true;
        final Timer owner = new Timer();
        timer = owner;
        owner.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (ProgressWheel.this) {
                    if (timer != owner) {
                        return;
                    }
                    ProgressWheel.this.elapsedMillis += TICK_MILLIS;
                    postInvalidate();
                    if (ProgressWheel.this.elapsedMillis < totalMillis) {
                        return;
                    }
                    stopTimer();
                }
                if (getContext() instanceof TimerListener) {
                    ((TimerListener) getContext()).finishOnUiThread();
                }
            }
        }, TICK_MILLIS, TICK_MILLIS);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        running = false;
    }

    /** Whole seconds left, rounded up. */
    public int getSecondsLeft() {
        return (int) ((Math.max(0, totalMillis - elapsedMillis) + 999) / 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        float left = totalMillis == 0 ? 0 : 360f * (totalMillis - elapsedMillis) / totalMillis;
        canvas.drawArc(bounds, -90, Math.max(0, left), false, barPaint);
        canvas.drawText(String.valueOf(getSecondsLeft()), bounds.centerX(),
                bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
