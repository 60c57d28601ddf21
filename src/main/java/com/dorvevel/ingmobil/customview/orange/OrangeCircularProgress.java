package com.dorvevel.ingmobil.customview.orange;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring filled clockwise from the top to a percentage. With animation on, the fill grows from
 * empty to the percentage the next time the ring is drawn.
 */
public class OrangeCircularProgress extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;
    private float shown;
    private boolean enableAnimation;

    public OrangeCircularProgress(Context context) {
        this(context, null);
    }

    public OrangeCircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.LTGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(Color.parseColor("#FF6600"));
    }

    /** The filled share of the ring, in percent (0 to 100). */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        shown = this.progress;
    }

    public void setEnableAnimation(boolean enable) {
        enableAnimation = enable;
        if (enable) {
            ValueAnimator animator = ValueAnimator.ofFloat(0, progress);
            animator.setDuration(800);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    shown = animation.getAnimatedFraction() * progress;
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        canvas.drawArc(bounds, -90, 360 * (enableAnimation ? shown : progress) / 100, false, progressPaint);
    }
}
