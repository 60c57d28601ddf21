/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

import java.util.List;

public class ChartDataSet {
    public final List<ChartEntry> entries;
    public YAxisSettings.AxisSide axisSide = YAxisSettings.AxisSide.LEFT;
    public int color, circleColor, fillColor, highlightColor;
    public int fillAlpha = 85;
    public float lineWidth = 1f;
    public boolean drawCircleHole = true;
    public boolean lineStyled, filled;
    public EntryLabelFormatter valueFormatter;

    public ChartDataSet(List<ChartEntry> entries) {
        this.entries = entries;
    }

    public void setAxisDependency(YAxisSettings.AxisSide side) {
        axisSide = side;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public void applyLineStyle() {
        lineStyled = true;
    }

    public void applyFillStyle() {
        filled = true;
    }

    public void setValueFormatter(EntryLabelFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}
