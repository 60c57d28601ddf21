/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

public class YAxisSettings extends ChartComponent {
    public enum AxisSide { LEFT, RIGHT }

    public AxisValueFormatter valueFormatter;

    public void setValueFormatter(AxisValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
