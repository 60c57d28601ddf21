/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

public class ChartData {
    public final ChartDataSet dataSet;
    public int valueTextColor;

    public ChartData(ChartDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void notifyDataChanged() {
    }
}
