/*
 * Stand-in for the line chart view of the charting library (com.github.mikephil.charting), which no
 * registry serves here; a chart renderer is not rebuilt: a plain view that keeps its touch and zoom
 * settings. Its axis, legend, description and data members take the app's own chart classes and are
 * added once those are in the build.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class LineChart extends View {
    public boolean touchEnabled = true;
    public boolean pinchZoom = true;
    public boolean doubleTapToZoomEnabled = true;
    public boolean scaleEnabled = true;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }
}
