/*
 * A LinearLayoutCompat that paints one Drawable over its children as a foreground. The constructor
 * reads the gravity, the drawable and the inside-padding flag from XML attributes, and
 * setForeground attaches the drawable's callback and state. Layout and size changes set a dirty
 * flag; draw paints the children first, recomputes the foreground's bounds only while that flag is
 * set, then paints the foreground. The state, jump and hotspot overrides forward the view's press
 * and touch state to the drawable.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import android.support.design.internal.ThemeEnforcement;
import android.support.v7.widget.LinearLayoutCompat;

import com.dorvevel.ingmobil.R;

public class ForegroundLinearLayout extends LinearLayoutCompat {

    public ForegroundLinearLayout(Context context) {
        this(context, null);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ForegroundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Styled with the given defStyle and no default style resource; the array is recycled at
        // the end of the constructor.
        TypedArray a =
                ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.ForegroundLinearLayout,
                        defStyle, 0);

        // Falls back to the field's initial Gravity.FILL. Assigning the field directly skips the
        // START/TOP defaults that setForegroundGravity adds.
        mForegroundGravity = a.getInt(R.styleable.ForegroundLinearLayout_android_foregroundGravity, mForegroundGravity);

        final Drawable d = a.getDrawable(R.styleable.ForegroundLinearLayout_android_foreground);
        if (d != null) {
            setForeground(d);
        }

        // Defaults to true. In draw, true makes the gravity box span the whole view including
        // padding, and false insets it by the padding.
        mForegroundInsidePadding = a.getBoolean(R.styleable.ForegroundLinearLayout_foregroundInsidePadding,
                true);

        a.recycle();
    }

    /**
     * Null means nothing is painted over the children.
     */
    private Drawable mForeground;

    /**
     * Reused scratch rectangles for the bounds computation in draw, so drawing allocates no new
     * objects.
     */
    private final Rect mSelfBounds = new Rect();

    private final Rect mOverlayBounds = new Rect();

    /**
     * Places the foreground inside selfBounds; FILL stretches it to that box.
     */
    private int mForegroundGravity = Gravity.FILL;

    protected boolean mForegroundInsidePadding = true;

    /**
     * Set by layout and size changes and cleared by draw once it has applied new bounds.
     */
    boolean mForegroundBoundsChanged = false;

    @Override
    public int getForegroundGravity() {
        return mForegroundGravity;
    }

    @Override
    public void setForegroundGravity(int foregroundGravity) {
        if (mForegroundGravity != foregroundGravity) {
            // Missing axes get defaults. For example, 0 becomes START|TOP and CENTER_VERTICAL
            // becomes CENTER_VERTICAL|START, while FILL already has both axes and stays unchanged.
            if ((foregroundGravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.START;
            }

            if ((foregroundGravity & Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                foregroundGravity |= Gravity.TOP;
            }

            mForegroundGravity = foregroundGravity;

            if (mForegroundGravity == Gravity.FILL && mForeground != null) {
                // the padding is read but not applied
                final Rect padding = new Rect();
                mForeground.getPadding(padding);
            }

            requestLayout();
        }
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without the mForeground check, the view would reject invalidation from the foreground,
        // and an animated foreground would never redraw.
        return super.verifyDrawable(who) || (who == mForeground);
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        if (mForeground != null) mForeground.jumpToCurrentState();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (mForeground != null && mForeground.isStateful()) {
            mForeground.setState(getDrawableState());
        }
    }

    @Override
    public void setForeground(Drawable d) {
        if (mForeground != d) {
            // Detaches the old drawable so it no longer invalidates or schedules work on this
            // view.
            if (mForeground != null) {
                mForeground.setCallback(null);
                unscheduleDrawable(mForeground);
            }

            mForeground = d;


            if (d != null) {
                // With willNotDraw set, the framework can call dispatchDraw in place of draw, and
                // this override would never paint the foreground.
                setWillNotDraw(false);
                d.setCallback(this);
                if (d.isStateful()) {
                    d.setState(getDrawableState());
                }
                if (mForegroundGravity == Gravity.FILL) {
                    // the padding is read but not applied
                    final Rect padding = new Rect();
                    d.getPadding(padding);
                }
            } else {
                setWillNotDraw(true);
            }
            // Relayout and redraw so the old foreground disappears and the new one is drawn.
            requestLayout();
            invalidate();
        }
    }

    @Override
    public Drawable getForeground() {
        return mForeground;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The OR keeps a pending change set until draw consumes it, so a later unchanged layout
        // does not clear it.
        mForegroundBoundsChanged |= changed;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mForegroundBoundsChanged = true;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        final Drawable foreground = this.mForeground;
        if (foreground != null) {
            // When the flag is clear, the drawable keeps the last bounds it was given.
            if (mForegroundBoundsChanged) {
                mForegroundBoundsChanged = false;
                final Rect selfBounds = this.mSelfBounds;
                final Rect overlayBounds = this.mOverlayBounds;

                // Size in the view's own coordinates. For example, left 10 and right 110 give w =
                // 100.
                final int w = getRight() - getLeft();
                final int h = getBottom() - getTop();


                // For a 100x50 view with 8px padding on every side, true gives 0,0,100,50 and
                // false gives 8,8,92,42.
                if (mForegroundInsidePadding) {
                    selfBounds.set(0, 0, w, h);
                } else {
                    selfBounds.set(getPaddingLeft(), getPaddingTop(),
                            w - getPaddingRight(), h - getPaddingBottom());
                }

                // With CENTER, a 24x24 drawable in 0,0,100,50 lands at 38,13,62,37; with FILL, the
                // result equals selfBounds.
                Gravity.apply(mForegroundGravity, foreground.getIntrinsicWidth(),
                        foreground.getIntrinsicHeight(), selfBounds, overlayBounds);
                foreground.setBounds(overlayBounds);
            }

            foreground.draw(canvas);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void drawableHotspotChanged(float x, float y) {
        // Forwards the touch point so a hotspot-aware foreground, such as a ripple, starts where
        // the touch happened.
        super.drawableHotspotChanged(x, y);

        if (mForeground != null) {
            mForeground.setHotspot(x, y);
        }
    }
}
