package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.View;

/**
 * One bar of the hamburger button. It is drawn as its current frame says and moves to a new frame
 * at once or over 400 ms, redrawing the view that holds it.
 */
public final class HamburgerBar extends ShapeDrawable {

    /** The bar's current pivot, relative to its top left. */
    public final Point offset = new Point();
    public final Paint paint;
    private final View owner;
    private BarAnimationFrame frame;
    private ValueAnimator animator;

    public HamburgerBar(Shape shape, View owner) {
        super(shape);
        this.owner = owner;
        paint = getPaint();
        frame = new BarAnimationFrame(0, 0, 1f, 1f, 0, 0, 0f, 0, 0, 0, 0, 0);
    }

    public void setPosition(int x, int y) {
        frame = new BarAnimationFrame(x, y, frame.scaleX, frame.scaleY, frame.shiftX, frame.shiftY, frame.rotation,
                frame.pivotX, frame.pivotY, frame.red, frame.green, frame.blue);
    }

    public void applyFrame(BarAnimationFrame target) {
        if (animator != null) {
            animator.cancel();
        }
        show(target);
    }

    public void animateTo(final BarAnimationFrame target) {
        if (animator != null) {
            animator.cancel();
        }
        final BarAnimationFrame from = frame;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = animation.getAnimatedFraction();
                show(new BarAnimationFrame(mix(from.x, target.x, t), mix(from.y, target.y, t),
                        mix(from.scaleX, target.scaleX, t), mix(from.scaleY, target.scaleY, t),
                        mix(from.shiftX, target.shiftX, t), mix(from.shiftY, target.shiftY, t),
                        mix(from.rotation, target.rotation, t), mix(from.pivotX, target.pivotX, t),
                        mix(from.pivotY, target.pivotY, t), Math.round(mix(from.red, target.red, t)),
                        Math.round(mix(from.green, target.green, t)), Math.round(mix(from.blue, target.blue, t))));
            }
        });
        animator.start();
    }

    private static float mix(float from, float to, float t) {
        return from + (to - from) * t;
    }

    private void show(BarAnimationFrame target) {
        frame = target;
        offset.set(Math.round(target.pivotX), Math.round(target.pivotY));
        paint.setColor(Color.rgb(target.red, target.green, target.blue));
        owner.invalidate();
    }

    @Override
    public void draw(Canvas canvas) {
        int saved = canvas.save();
        canvas.translate(frame.x + frame.shiftX, frame.y + frame.shiftY);
        canvas.rotate(frame.rotation, frame.pivotX, frame.pivotY);
        canvas.scale(frame.scaleX, frame.scaleY, frame.pivotX, frame.pivotY);
        getShape().draw(canvas, paint);
        canvas.restoreToCount(saved);
    }
}
