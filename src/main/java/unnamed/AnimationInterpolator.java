package unnamed;

import android.view.animation.AccelerateDecelerateInterpolator;

/**
 * The easing of the hybrid forms' field highlight (BaseHybridFragment's colour animation): starts
 * and ends slowly.
 */
public class AnimationInterpolator extends AccelerateDecelerateInterpolator {
}
