/*
 * Builds a StateListAnimator that drives the view's "elevation" property and installs it on the
 * given view, replacing any animator it had. The duration comes from an integer resource, and the
 * entries map framework and app state sets to a target elevation.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.view.View;

public final class AppBarElevationHelper {
    private static final int[] stateListAnimatorAttrs = {16843848};

    public static final void setAppBarElevation(View appBarLayout, float elevation) {
        int duration = appBarLayout.getResources().getInteger(R.integer.app_bar_elevation_anim_duration);
        StateListAnimator stateListAnimator = new StateListAnimator();
        // A StateListAnimator uses the first entry whose state set matches, so this more specific
        // entry must come before the next one: with the same framework state, liftable but not
        // lifted, the elevation animates to 0.
        stateListAnimator.addState(new int[]{16842766, R.attr.state_liftable, -R.attr.state_lifted}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration((long) duration));
        stateListAnimator.addState(new int[]{16842766}, ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{elevation}).setDuration((long) duration));
        // The empty state set matches any state, so it must stay last; it acts as the fallback and
        // snaps the elevation to 0 with no animation.
        stateListAnimator.addState(new int[0], ObjectAnimator.ofFloat(appBarLayout, "elevation", new float[]{0.0f}).setDuration((long) 0));
        appBarLayout.setStateListAnimator(stateListAnimator);
    }
}
