/*
 * Stand-in for the line chart view of the charting library (com.github.mikephil.charting), which no
 * registry serves here; a chart renderer is not rebuilt: a plain view that keeps its touch and zoom
 * settings, and its axes, legend, description and data (the app's chart classes, stand-ins in stubs/unnamed).
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChartComponent;
import unnamed.ChartData;
import unnamed.ChartDescription;
import unnamed.XAxisSettings;
import unnamed.YAxisSettings;

public class LineChart extends View {
    public boolean touchEnabled = true;
    public boolean pinchZoom = true;
    public boolean doubleTapToZoomEnabled = true;
    public boolean scaleEnabled = true;
    public ChartData data;
    public ChartDescription description;
    private final XAxisSettings xAxis = new XAxisSettings();
    private final YAxisSettings axisLeft = new YAxisSettings();
    private final YAxisSettings axisRight = new YAxisSettings();
    private final ChartComponent legend = new ChartComponent();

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

    public XAxisSettings getXAxis() {
        return xAxis;
    }

    public YAxisSettings getAxisLeft() {
        return axisLeft;
    }

    public YAxisSettings getAxisRight() {
        return axisRight;
    }

    public ChartComponent getLegend() {
        return legend;
    }

    public void setData(ChartData data) {
        this.data = data;
    }

    public void setDescription(ChartDescription description) {
        this.description = description;
    }
}
