/*
 * Contract for turning a float amount into display text; ForecastChartView uses it for its tooltip
 * label.
 */
package unnamed;

public interface AmountFormatter {
    String format(float value);
}
