/*
 * Immutable value holder for one chart column: total, current and expected amounts plus the footer
 * label. Equality and hashing cover all four fields, so two instances with the same numbers and
 * label compare equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ForecastChartData {
    public final float totalValue;
    public final float currentValue;
    public final float expectedValue;
    public final String bottomText;

    public ForecastChartData(float totalValue, float currentValue, float expectedValue, String bottomText) {
        Intrinsics.checkParameterIsNotNull(bottomText, "bottomText");
        this.totalValue = totalValue;
        this.currentValue = currentValue;
        this.expectedValue = expectedValue;
        this.bottomText = bottomText;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ForecastChartData) {
                ForecastChartData data = (ForecastChartData) other;
                // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // the == operator.
                if (Float.compare(this.totalValue, data.totalValue) == 0 && Float.compare(this.currentValue, data.currentValue) == 0
                        && Float.compare(this.expectedValue, data.expectedValue) == 0 && Intrinsics.areEqual((Object) this.bottomText, (Object) data.bottomText)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // floatToIntBits keeps the hash consistent with the Float.compare-based equals; the fields
        // are folded with multiplier 31 in declaration order, the label last.
        int result = (Float.floatToIntBits(this.totalValue) * 31 + Float.floatToIntBits(this.currentValue)) * 31 + Float.floatToIntBits(this.expectedValue);
        String bottomText = this.bottomText;
        result = result * 31 + (bottomText != null ? bottomText.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "ForecastChartData(total=" + this.totalValue + ", current=" + this.currentValue + ", expected=" + this.expectedValue + ", bottomText="
                + this.bottomText + ")";
    }
}
