/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

public class XAxisSettings extends YAxisSettings {
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;
    public boolean gridLines = true;
    public int labelCount = 6;
    public boolean forceLabels;
    public boolean avoidFirstLastClipping;

    public void disableGridLines() {
        gridLines = false;
    }

    public void applyLabelDefaults() {
        labelCount = 6;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void forceLabelCount() {
        forceLabels = true;
    }

    public void avoidFirstLastClipping() {
        avoidFirstLastClipping = true;
    }
}
