/*
 * Holds one arc's sweep angle and percent, plus a current and a target point for animating it.
 * approach moves one coordinate a step toward its target.
 */
package unnamed;

import android.graphics.RectF;

public final class ProgressArc {
    private String label;

    public float angle;

    public int percent;

    public int order = 9999999;

    public float currentX;

    public float currentY;

    public float targetX;

    public float targetY;

    public RectF bounds;

    public final String getPercentText() {
        // Turns the angle back into a percent: 90 degrees gives 90 / 360 * 100 = 25, shown as
        // "25".
        return String.valueOf(Math.round((this.angle / (float) 360) * (float) 100));
    }

    public ProgressArc(float value, int percent) {
        super();
        // value is a percent, so 25 becomes 25 * 360 / 100 = 90 degrees. percent is stored
        // separately and is not tied to value.
        this.angle = value * (float) 360 / (float) 100;
        this.percent = percent;
    }

    // Moves the value one step towards the target, snapping to it when closer than a step
    public static float approach(float value, float target, int step) {
        float result;
        if (value < target) {
            result = value + (float) step;
        } else if (value > target) {
            result = value - (float) step;
        } else {
            result = value;
        }

        // Snaps to the target within one step so the value stops exactly on it. With value 10,
        // target 12 and step 5, the step gives 15, and since |12 - 15| = 3 < 5 it returns 12.
        return Math.abs(target - result) < (float) step ? target : result;
    }

    public ProgressArc(float x, float y, ProgressArc source) {
        this.currentX = x;
        this.currentY = y;
        // The copy starts at the given point and heads for the source's current point, taking its
        // angle, label and percent; order keeps its default.
        this.targetX = source.currentX;
        this.targetY = source.currentY;
        this.angle = source.angle;
        this.label = source.label;
        this.percent = source.percent;
    }
}
