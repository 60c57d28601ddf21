/*
 * Value holder for an animation's duration, 500 ms by default, and its interpolator, a shared
 * linear one by default, with equality over both fields.
 */
package unnamed;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public final class AnimationConfig {
    public long durationMillis = 500L;
    /**
     * The constructor assigns this one shared instance, so two default configs hold the same
     * interpolator object and compare equal.
     */
    public static final Interpolator LINEAR_INTERPOLATOR = (new LinearInterpolator());

    public Interpolator interpolator;

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof AnimationConfig)) {
            return false;
        } else {
            AnimationConfig config = (AnimationConfig) other;
            if (this.durationMillis != config.durationMillis) {
                return false;
            } else {
                return this.interpolator.equals(config.interpolator);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit duration into an int the way Long.hashCode does; for example, 500 gives
        // 500 because the high half is zero.
        int result = (int) (this.durationMillis ^ (this.durationMillis >>> 32));
        return 31 * result + (this.interpolator == null ? 0 : this.interpolator.hashCode());
    }

    public AnimationConfig() {
        interpolator = LINEAR_INTERPOLATOR;
    }
}
