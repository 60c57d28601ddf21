/* Stand-in for a piece of the line chart library (com.github.mikephil.charting), which no registry serves here: the app names it so; it keeps what the chart is given, and draws nothing. */
package unnamed;

import android.graphics.Color;

public final class ChartColors {
    /** The library's default fill colour. */
    public static int defaults() {
        return Color.rgb(140, 234, 255);
    }
}
