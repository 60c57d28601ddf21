/*
 * Draws a three-bar menu icon that switches between a hamburger and a close cross on each click.
 * onMeasure derives bar sizes from the measured size, rebuilds the three HamburgerBar objects
 * around the view centre and reapplies the current state. toggle advances stateIndex through the
 * states list, and applyState moves each bar to the BarAnimationFrame built for that state, either
 * animated or at once. Above API level 16 onDraw paints the bar objects; on older levels it draws
 * plain lines with primaryPaint and secondaryPaint. A TransitionDrawable background is run forward
 * or backward in step with the state.
 */
package com.dorvevel.ingmobil.common.ui.hamburger;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.TransitionDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarAnimationFrame;
import unnamed.HamburgerBar;
import unnamed.HamburgerState;
import com.dorvevel.ingmobil.R;

/**
 * This is the hamburger button.
 */
public class HamburgerButton extends ImageButton {

    /**
     * Cycle order of states, which stateIndex indexes; entry 0 is Hamburger.
     */
    private List<HamburgerState> states = new ArrayList<HamburgerState>();
    private int stateIndex = 0;
    private int color1 = 0;
    private int color2 = 0;
    /**
     * Bar sizes stay 0 until the first onMeasure sets them.
     */
    private int barWidth = 0;
    private int barHeight = 0;
    private int barSpacing = 0;

    /**
     * Set in onMeasure to the view centre. onDraw translates to it, so all bar coordinates are
     * relative to the centre.
     */
    private Point center;

    private HamburgerBar topBar = null;
    private HamburgerBar middleBar = null;
    private HamburgerBar bottomBar = null;

    private final Paint primaryPaint;
    private final Paint secondaryPaint;

    public HamburgerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Colours come from indexes 0 and 1 of the HamburgerButton styleable and default to 0 when
        // unset. The array is recycled in finally even if reading throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HamburgerButton);
        try {
            this.color1 = a.getColor(0, 0);
            this.color2 = a.getColor(1, 0);

            this.states.add(HamburgerState.Hamburger);
            this.states.add(HamburgerState.Close);

            this.primaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.primaryPaint.setColor(this.color1);
            this.primaryPaint.setStyle(Paint.Style.STROKE);

            this.secondaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.secondaryPaint.setColor(this.color2);
            this.secondaryPaint.setStyle(Paint.Style.STROKE);
            // The cross paint's stroke is scaled by √2 from its default width.
            this.secondaryPaint.setStrokeWidth(secondaryPaint.getStrokeWidth() * (float)Math.sqrt(2));
        } finally {
            a.recycle();
        }

        this.stateIndex = 0;
    }

    @Override
    public boolean performClick()
    {
        // Toggling before super.performClick means click listeners already see the new state.
        this.toggle();
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int minwidth = getSuggestedMinimumWidth();
        // EXACTLY and UNSPECIFIED use the spec size as given. Under AT_MOST the smaller of the
        // suggested minimum size and the spec size is taken.
        int w = widthMode != MeasureSpec.AT_MOST ? widthSize : Math.min(minwidth, widthSize);

        int minheight = getSuggestedMinimumHeight();
        int h = heightMode != MeasureSpec.AT_MOST ? heightSize : Math.min(minheight, heightSize);

        setMeasuredDimension(w, h);

        final float barHeightCoeff = 0.027027028f;
        final float barWidthCoeff = 0.33620688f;
        final float barSpacingCoeff = 0.14864865f;

        // For a 100 by 100 view: barHeight = (int)2.70 = 2, barWidth = (int)33.62 = 33 and
        // barSpacing = (int)14.86 = 14, since the casts truncate.
        barHeight = (int)(barHeightCoeff * h);
        barWidth = (int)(barWidthCoeff * w);
        barSpacing = (int)(barSpacingCoeff * h);

        RectShape shape = new RectShape();
        // All three bars share this one RectShape, and each measure replaces the previous bar
        // objects with new ones.
        shape.resize(barWidth, barHeight);

        topBar = new HamburgerBar(shape, this);
        topBar.paint.setColor(color1);
        middleBar = new HamburgerBar(shape, this);
        middleBar.paint.setColor(color1);
        bottomBar = new HamburgerBar(shape, this);
        bottomBar.paint.setColor(color1);

        center = new Point(w / 2, h / 2);

        // Continuing the example, x = -33 / 2 = -16 and y = -1. The middle bar starts at (-16,
        // -1), the top bar at y = -1 - 14 - 2 = -17 and the bottom bar at y = 15, all relative to
        // the centre (50, 50).
        int x = -barWidth / 2;
        int y = -barHeight / 2;

        middleBar.setPosition(x, y);
        topBar.setPosition(x, y - barSpacing - barHeight);
        bottomBar.setPosition(x, y + barSpacing + barHeight);

        // Bars are recreated on every measure, so the state is reapplied without animation. After
        // a re-layout the button shows the state that stateIndex holds.
        applyState(states.get(stateIndex), false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Restoring to this saved count undoes the translation, so later drawing is not shifted.
        int state = canvas.save();
        canvas.translate(center.x, center.y);

        int currentAPILevel = android.os.Build.VERSION.SDK_INT;
        // Above API 16 the bar objects draw themselves. Older levels ignore their frames and draw
        // from stateIndex alone.
        if (currentAPILevel > 16)
        {
            if (middleBar != null)
                middleBar.draw(canvas);

            if (topBar != null)
                topBar.draw(canvas);

            if (bottomBar != null)
                bottomBar.draw(canvas);
        }
        else
        {
            int left = -barWidth / 2;
            int top = -barHeight / 2;
            // Any stateIndex other than the Hamburger ordinal draws the cross.
            if (stateIndex == HamburgerState.Hamburger.ordinal()) {
                canvas.drawLine(left, top, left + barWidth, top, primaryPaint);

                top = -barHeight / 2 - barSpacing - barHeight;
                canvas.drawLine(left, top, left + barWidth, top, primaryPaint);

                top = -barHeight / 2 + barSpacing + barHeight;
                canvas.drawLine(left, top, left + barWidth, top, primaryPaint);
            } else
            {
                // l is barWidth divided by √2, so each line spans l across and l down and is
                // barWidth long; with barWidth 33, l is about 23.3. Both lines cross at x = left +
                // 1.8 * barSpacing, which is -16 + 25.2 = 9.2 in the example.
                float l = (float) (barWidth * Math.sqrt(2) / 2) ;

                canvas.drawLine(left + (float)(barSpacing * 1.8)   - l / 2, top  - l / 2, left + (float)(barSpacing * 1.8)  + l / 2, top  + l / 2, secondaryPaint);
                canvas.drawLine(left + (float)(barSpacing * 1.8) + l / 2, top - l / 2, left  + (float)(barSpacing * 1.8)  - l / 2, top  + l / 2, secondaryPaint);
            }
        }

        canvas.restoreToCount(state);
    }

    public final void toggle() {
        // stateIndex wraps to 0 after the last state, so with two states it alternates 0, 1, 0.
        this.stateIndex++;

        if (this.stateIndex >= this.states.size())
            this.stateIndex = 0;

        int currentAPILevel = android.os.Build.VERSION.SDK_INT;
        // Animation is used only on levels where the bar objects are drawn; older levels apply
        // frames immediately.
        boolean isJellyBeanOnwards = currentAPILevel > 16;

        this.applyState(this.states.get(this.stateIndex), isJellyBeanOnwards);
    }

    /**
     * Requires onMeasure to have created the bars first; each bar receives the frame for its own
     * index, 0 to 2, in the given state.
     */
    private void applyState(HamburgerState state, boolean animateState) {
        if (animateState)
        {
            this.topBar.animateTo(this.buildBarFrame(state, 0));
            this.middleBar.animateTo(this.buildBarFrame(state, 1));
            this.bottomBar.animateTo(this.buildBarFrame(state, 2));

            // The class name is compared exactly, so a subclass of TransitionDrawable is left
            // untouched. Hamburger reverses the transition and Close starts it, over 400 ms here
            // and 0 ms in the branch below.
            if (this.getBackground().getClass().getName().equals(TransitionDrawable.class.getName())) {
                TransitionDrawable drawBack = (TransitionDrawable) this.getBackground();
                if (state.equals(HamburgerState.Hamburger)) {
                    drawBack.reverseTransition(400);
                } else {
                    drawBack.startTransition(400);
                }
            }
        } else
        {

            this.topBar.applyFrame(this.buildBarFrame(state, 0));
            this.middleBar.applyFrame(this.buildBarFrame(state, 1));
            this.bottomBar.applyFrame(this.buildBarFrame(state, 2));

            if (this.getBackground().getClass().getName().equals(TransitionDrawable.class.getName())) {
                TransitionDrawable drawBack = (TransitionDrawable) this.getBackground();
                if (state.equals(HamburgerState.Hamburger)) {
                    drawBack.reverseTransition(0);
                } else {
                    drawBack.startTransition(0);
                }
            }
        }
    }

    /**
     * The top and bottom Hamburger frames read the negated offset of the current bar objects, so
     * those must exist. Returns null for a bar index outside 0 to 2.
     */
    private BarAnimationFrame buildBarFrame(HamburgerState state, int barIndex)
    {
        int x = -barWidth / 2;
        int y = -barHeight / 2;
        int primaryColorR = Color.red(color1);
        int primaryColorG = Color.green(color1);
        int primaryColorB = Color.blue(color1);

        switch (state)
        {
            case Hamburger:
                switch (barIndex)
                {
                    case 0:
                    {
                        return new BarAnimationFrame(x, y - barSpacing - barHeight, 1f, 1f, barWidth / 2, 0, 360f, -topBar.offset.x, -topBar.offset.y, primaryColorR, primaryColorG, primaryColorB);
                    }

                    case 1:
                    {
                        return new BarAnimationFrame(x, y, 1f, 1f, 0, 0, 360f, barWidth / 2, barHeight / 2, primaryColorR, primaryColorG, primaryColorB);
                    }

                    case 2:
                    {
                        return new BarAnimationFrame(x, y + barSpacing + barHeight, 1f, 1f, barWidth / 2, 0, 360f, -bottomBar.offset.x, -bottomBar.offset.y, primaryColorR, primaryColorG, primaryColorB);
                    }
                }

                break;

            case Close:
            {
                // Close frames carry color2's channels, while Hamburger frames carry color1's.
                int secondaryColorR = Color.red(color2);
                int secondaryColorG = Color.green(color2);
                int secondaryColorB = Color.blue(color2);

                switch (barIndex)
                {
                    case 0:
                    {
                        // With a 100-pixel-wide view this gives (int)(-14.22) = -14. Bars 0 and 2
                        // share this x and y 0 and differ only in 135f versus 45f.
                        int close0X = (int)(-0.14224137f * this.getWidth()); // Shift bar 0 to the left.
                        return new BarAnimationFrame(close0X, 0, 1f, 1f, 0, 0, 135f, barWidth / 2, 0, secondaryColorR, secondaryColorG, secondaryColorB);
                    }

                    case 1:
                    {
                        // Only the middle bar passes 0f as its third value, where every other
                        // frame passes 1f.
                        return new BarAnimationFrame(x, y, 0f, 1f, barWidth / 2, 0, 180f, barWidth / 2, 0, secondaryColorR, secondaryColorG, secondaryColorB);
                    }

                    case 2:
                    {
                        int close2X = (int)(-0.14224137f * this.getWidth());
                        return new BarAnimationFrame(close2X, 0, 1f, 1f, 0, 0, 45f, barWidth / 2, 0, secondaryColorR, secondaryColorG, secondaryColorB);
                    }

                }

                break;
            }
        }

        return null;
    }
}
