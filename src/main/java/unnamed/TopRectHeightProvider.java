/*
 * Lazy initializer for the chart's top strip height: it returns 15 dp converted to pixels by
 * ForecastChartView.ChartDimensions.toDp, boxed as a Float for the Kotlin lazy delegate that
 * caches it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TopRectHeightProvider extends Lambda implements Function0 {
    public static final TopRectHeightProvider INSTANCE = new TopRectHeightProvider();

    @Override
    public final Object invoke() {
        ForecastChartView.ChartDimensions companion = ForecastChartView.COMPANION;
        return ForecastChartView.ChartDimensions.toDp(15.0D);
    }

    TopRectHeightProvider() {
        super(0);
    }
}
