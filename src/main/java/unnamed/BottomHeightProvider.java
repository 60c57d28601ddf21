/*
 * Lazy initializer for the chart footer height: it returns 40 dp converted to pixels by
 * ChartDimensions.toDp, so the Kotlin lazy delegate holding it computes the boxed Float once per
 * view and caches it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BottomHeightProvider extends Lambda implements Function0 {
    public static final BottomHeightProvider INSTANCE = new BottomHeightProvider();

    @Override
    public final Object invoke() {
        ForecastChartView.ChartDimensions companion = ForecastChartView.COMPANION;
        return ForecastChartView.ChartDimensions.toDp(40.0D);
    }

    BottomHeightProvider() {
        super(0);
    }
}
