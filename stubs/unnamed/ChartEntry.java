/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

public class ChartEntry {
    private final float x;
    private final float y;

    public ChartEntry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
