package com.dorvevel.ingmobil.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ProgressArc;

/**
 * A pie of the spending shares: the arcs follow each other clockwise from the top, each as wide as
 * its angle and painted in the colour its caller stored in the arc's percent field.
 */
public class PieView extends View {

    private final List<ProgressArc> arcs = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public PieView(Context context) {
        this(context, null);
    }

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDate(List<ProgressArc> arcs) {
        this.arcs.clear();
        this.arcs.addAll(arcs);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float start = -90;
        for (ProgressArc arc : arcs) {
            paint.setColor(arc.percent);
            canvas.drawArc(bounds, start, arc.angle, true, paint);
            start += arc.angle;
        }
    }
}
